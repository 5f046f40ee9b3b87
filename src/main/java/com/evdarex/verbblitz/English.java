package com.evdarex.verbblitz;

import java.util.ArrayList;

/**
 * English forms for the sentences and tables. A "|" marks where the inflected verb ends, e.g.
 * "get| up", and never shows in a result.
 */
public class English {
	
	/**
	 * Six lines "pronoun form": only the third person singular changes, except for "be".
	 */
	public static ArrayList<String> createEnglishPresentTense(String englishInfinitive, String[] pronouns) {
		String[] be = {"am","are","is","are","are","are"};
		String verb = verbPart(englishInfinitive);
		String rest = restPart(englishInfinitive);
		ArrayList<String> lines = new ArrayList<String>();
		for(int i=0;i<pronouns.length;i++) {
			String form = verb;
			if( verb.equals("be") ) {
				form = be[i];
			} else if( i==2 ) {
				form = createThirdPersonSingular(verb);
			}
			lines.add(pronouns[i] + " " + form + rest);
		}
		return lines;
	}
	
	/**
	 * Six lines "pronoun simplePast", with "was" as "were" for every person but I and he/she/it.
	 */
	public static ArrayList<String> createEnglishPastTense(String simplePast, String[] pronouns) {
		String past = simplePast.replace("|", "");
		ArrayList<String> lines = new ArrayList<String>();
		for(int i=0;i<pronouns.length;i++) {
			String form = (i==0 || i==2) ? past : past.replaceFirst("^was\\b", "were");
			lines.add(pronouns[i] + " " + form);
		}
		return lines;
	}
	
	// regular past of the inflected part, e.g. "live" gives "lived", "look| for" gives "looked for"
	public static String createRegularSimplePast(String infinitive) {
		if( infinitive == null ) { return null; }
		String verb = verbPart(infinitive);
		if( verb.endsWith("e") ) {
			verb += "d";
		} else if( verb.matches(".*[^aeiou]y") ) {
			verb = verb.substring(0, verb.length()-1) + "ied";
		} else {
			verb += "ed";
		}
		return verb + restPart(infinitive);
	}
	
	private static String createThirdPersonSingular(String verb) {
		if( verb.equals("have") ) { return "has"; }
		if( verb.matches(".*(s|sh|ch|x|z|o)") ) { return verb + "es"; }
		if( verb.matches(".*[^aeiou]y") ) { return verb.substring(0, verb.length()-1) + "ies"; }
		return verb + "s";
	}
	
	// the inflected verb, before any "|"
	private static String verbPart(String str) {
		int bar = str.indexOf("|");
		return (bar>=0) ? str.substring(0,bar) : str;
	}
	
	// what follows the inflected verb, "|" removed
	private static String restPart(String str) {
		return str.substring(verbPart(str).length()).replace("|", "");
	}
}
