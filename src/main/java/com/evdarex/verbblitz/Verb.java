/*
 * Holds one verb: six person forms for each tense in the slot order fps, sps, tps, fpp, spp, tpp,
 * plus English glosses and learning counters. The tense getters return fresh six-slot arrays with
 * "..." in place of missing forms. The renderers (XML text, comma lists, sentence lists, HTML
 * table) read forms through these getters, except for the imperative in test(). English past forms
 * are derived lazily through the English helper and cached in their fields. A "|" inside an
 * infinitive marks a prefix, which setInfinitive records and the display getters remove.
 */
package com.evdarex.verbblitz;

import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

public class Verb  {
	public String key;
	/**
	 * Static and shared by every verb; index i matches tense slot i, and slots 2 and 5 each hold
	 * two pronouns.
	 */
	public static String[] pronouns = {"es","tu","viņš, viņa","mēs","jūs","viņi, viņas"};
	/**
	 * Same person order as the pronouns above; passed to the English helpers to build English
	 * sentences.
	 */
	public String[] pronounsEnglish = {"I","you (sng.)","he/she/it","we","you (pl.)","they"};
	public Boolean isReflexive = false;
	/**
	 * Set to true only by setInfinitive, when the infinitive contains "|".
	 */
	public Boolean isSeparable = false;
	public String separablePrefix = "";
	public Boolean hasStemChangeInPresentTense = false;
	public Boolean hasStemChangeInE = false;
	public Boolean isLearnt = false;
	public int confidenceLevel = 0; // level of confidence in the user
	public int fails = 0; // number of times it's been failed. 
	public int position; // position on screen and therefore in a variety of arrays/records
	/**
	 * Copied from the shared preference by Preferences.updateVerbs; when true, getHTMLTable adds
	 * CSS colour rules.
	 */
	public Boolean colourCodePersons = false;
	
	/**
	 * Each tense array is stored by reference from its setter, and the field may be null or
	 * contain null slots.
	 */
	public String[] present;
	public String[] past;
	public String[] future;
	public String[] imperative;
	public String infinitive;
	public String notes;
	public String englishInfinitive;
	public String englishInfinitiveExtra;
	public String englishSimplePast;
	public String englishPastParticiple;
	public static Locale locale = new Locale("lv", "LV");
		
	/**
	 * Returns its argument unchanged.
	 */
	public String transliterate(String str) {
		return str;
	}
	
	// generate an XML string representing this verb
	public String test() {
		// Tense lines come from the getters, so empty slots print "...", and a set imperative from
		// its field. Null text fields print as "null". Calling getEnglishSimplePast here can fill
		// in that field.
		String xml = "";
		xml += "\n<verb>";
		xml += "\n\t<infinitive>" + infinitive + "</infinitive>";
		xml += "\n\t<english_inf>" + englishInfinitive + "</english_inf>";
		xml += "\n\t<english_inf_extra>" + englishInfinitiveExtra + "</english_inf_extra>";
		xml += "\n\t<english_simple_past>" + getEnglishSimplePast() + "</english_simple_past>";
		xml += "\n\t<english_past_participle>" + getEnglishPastParticiple() + "</english_past_participle>";
		// Written only when true, which matches the parser, because the parser only ever sets the
		// flag to true.
		if( isReflexive ) { xml += "\n\t<is_reflexive>true</is_reflexive>"; }
		if( notes != null ) { xml += "\n\t<notes>" + notes + "</notes>"; }
		
		String verbs[] = getPresentTense();
		xml += "\n\t<present>";
		for(int i=0;i<verbs.length;i++) {
			xml += "\n\t\t" +  xmlPersonLine(i,verbs[i]);
		}
		xml += "\n\t</present>";
		
		verbs = getPastTense();
		xml += "\n\t<past>";
		for(int i=0;i<verbs.length;i++) {
			xml += "\n\t\t" + xmlPersonLine(i,verbs[i]);
		}
		xml += "\n\t</past>";
		
		verbs = getFutureTense();
		xml += "\n\t<future>";
		for(int i=0;i<verbs.length;i++) {
			xml += "\n\t\t" + xmlPersonLine(i,verbs[i]);
		}
		xml += "\n\t</future>";
		
		if( imperative != null ) {
			xml += "\n\t<imperative>";
			for(int i=0;i<imperative.length;i++) {
				xml += "\n\t\t" + xmlPersonLine(i,imperative[i]);
			}
			xml += "\n\t</imperative>";
		}
		
		xml += "</verb>";
		return xml;
	}
	
	/**
	 * Joins the array with ", " in the same way as createStringFromArray and writes the result to
	 * the debug log under the given tag.
	 */
	public void testSpool(String tag, String[] verbs) {
		String str = "";
		for(int i=0;i<verbs.length;i++) {
			str += verbs[i];
			if(i<verbs.length-1) { str += ", "; }
		}		
		Log.d(tag,str);
	}
	
	/**
	 * Joins the array with ", " and no trailing separator, so {"a","b"} gives "a, b" and an empty
	 * array gives "". Null elements appear as "null".
	 */
	public String createStringFromArray(String[] verbs) {
		String str = "";
		for(int i=0;i<verbs.length;i++) {
			str += verbs[i];
			if(i<verbs.length-1) { str += ", "; }
		}		
		return str;
	}
	
	// build line of usable xml from array
	private String xmlPersonLine(int i, String val) {
		// The tag order is the same as the parser's slots 0 to 5, so i must be in that range.
		String[] tags = {"fps","sps","tps","fpp","spp","tpp"};
		return "<" + tags[i] + ">" + val + "</" + tags[i] + ">";
	}
	
	/**
	 * Builds a new array, so edits to the result never reach the field. A null field or a null
	 * slot becomes "...", so callers always get six non-null strings.
	 */
	public String[] getPresentTense() {
		String[] duplicate = new String[6]; 
		Boolean valid;
		
		for(int i=0;i<duplicate.length;i++) {
			valid = false;
			if( present != null && present.length>i-1 && present[i] != null ) {
				valid = true;
				duplicate[i] = present[i];
			}
			if(valid == false) { duplicate[i] = "..."; }
		}
		return duplicate;
	}
	
	public String[] getPastTense() {
		String[] duplicate = new String[6]; 
		Boolean valid;
		
		for(int i=0;i<duplicate.length;i++) {
			valid = false;
			if( past != null && past.length>i-1 && past[i] != null ) {
				valid = true;
				duplicate[i] = past[i];
			}
			if(valid == false) { duplicate[i] = "..."; }
		}
		return duplicate;
	}
	
	/**
	 * Works like getPresentTense, but reads the field through getFuture().
	 */
	public String[] getFutureTense() {
		String[] duplicate = new String[6]; 
		Boolean valid;
		
		for(int i=0;i<duplicate.length;i++) {
			valid = false;
			if( getFuture() != null && getFuture().length>i-1 && getFuture()[i] != null ) {
				valid = true;
				duplicate[i] = getFuture()[i];
			}
			if(valid == false) { duplicate[i] = "..."; }
		}
		return duplicate;
	}
	
	/**
	 * For each tense, pairs a Latvian pronoun with the form in the same slot and skips any slot
	 * equal to "-". "..." placeholders are kept. English present and past lists come from the
	 * English helper, while English future lines are built here only for the slots that are kept.
	 * The chosen language's lists are joined in present, past, future order.
	 */
	public ArrayList<String> createAllPossibleSentences(Boolean english) {
		// put together all tenses
		// split into present/past/future anyway
		ArrayList<String> present = new ArrayList<String>() ;
		ArrayList<String> presentEnglish = new ArrayList<String>();
		ArrayList<String> past = new ArrayList<String>();
		ArrayList<String> pastEnglish = new ArrayList<String>();
		ArrayList<String> future = new ArrayList<String>();
		ArrayList<String> futureEnglish = new ArrayList<String>();
		
		String[] innerVerbs = getPresentTense();
		for(int i=0;i<innerVerbs.length;i++) {
			// If slot 0 is "-", the present list starts with "tu " followed by the slot 1 form.
			if( ! innerVerbs[i].equalsIgnoreCase("-") ) {
				present.add( pronouns[i] + " " + innerVerbs[i]);
			}
		} 
		presentEnglish = English.createEnglishPresentTense(englishInfinitive,pronounsEnglish);
		
		// past tense
		innerVerbs = getPastTense();
		for(int i=0;i<innerVerbs.length;i++) {
			if( ! innerVerbs[i].equalsIgnoreCase("-") ) {
				past.add( pronouns[i] + " " + innerVerbs[i]);
			}
		} 
		pastEnglish = English.createEnglishPastTense(getEnglishSimplePast(),pronounsEnglish);
		
		// future tense
		innerVerbs = getFutureTense();
		for(int i=0;i<innerVerbs.length;i++) {
			if( ! innerVerbs[i].equalsIgnoreCase("-") ) {
				future.add( pronouns[i] + " " + innerVerbs[i]);
				// With an English infinitive of "go", slot 3 gives "we will go". The getter strips
				// any "|" first.
				futureEnglish.add( pronounsEnglish[i] + " will " + getEnglishInfinitive());
			}
		} 
		
		
		ArrayList<String> verbs = new ArrayList<String>();
		ArrayList<String> englishVerbs = new ArrayList<String>();
		verbs.addAll(present);
		englishVerbs.addAll(presentEnglish);
		verbs.addAll(past);
		englishVerbs.addAll(pastEnglish);
		verbs.addAll(future);
		englishVerbs.addAll(futureEnglish);
		
		return (english) ? englishVerbs: verbs;
	}
	
	/**
	 * Builds a page with one heading, optional notes and three six-row tables. Rows are classed
	 * person1 to person6, and the optional CSS colours persons 1/4, 2/5 and 3/6 alike. Any
	 * exception while building, for example from getEnglishInfinitive on a null field, is caught
	 * and the fixed error page is returned.
	 */
	public String getHTMLTable() {
		try {
			String html = "<html><head><title>Verb Table for " + key + "</title>";
				html += "<style>";
					html += "body { color: #000000; text-align: center; padding-bottom: 100px; }";
					html += "table { width: 100%; margin: 10dp auto; }";
					html += "h2 { font-style: italic; }";
					html += "h3 { width: 100%; border-bottom: 1px solid black; margin-bottom: 5px; }";
					html += "h4 { font-style: italic; }";
					html += "h4.gloss { color: #BBBBBB; margin-top: 0; }";
					html += "td { width: 50%; }";
					html += "td.pronoun { width: 40%; text-align: right; color: #999999; }";
					html += "td.verb { width: 60%; font-weight: bold; }";
					html += "a { text-decoration: none; color: inherit; }";
					// optionally color-code persons
					if( colourCodePersons ) {
						// main row
						html += "tr.person1, tr.person4 { color: #990000 }";
						html += "tr.person2, tr.person5 { color: #009900 }";
						html += "tr.person3, tr.person6 { color: #000099 }";
						html += "tr.person1 td.pronoun, tr.person4 td.pronoun { color: #990000 }";
						html += "tr.person2 td.pronoun, tr.person5 td.pronoun { color: #009900 }";
						html += "tr.person3 td.pronoun, tr.person6 td.pronoun { color: #000099 }";
					}
				html += "</style>";
			html += "</head>";
			html += "<body>";
				html += "<h1><a href=\"http://www.play.com/" + getInfinitive() + "\">" + getInfinitive() + "</a></h1>";
				html += "<h2>to " + getEnglishInfinitive() + "</h2>";
				if( notes!=null && notes.length()>0 ) {
					html += "<h4>Notes</h4>";
					html += "<p>" + notes + "</p>";
				}
				// present tense
				html += "<h3>Present Tense</h3>";
				html += "<h4 class=\"gloss\">" + getEnglishInfinitive() + "</h4>";
				String[] verbs = getPresentTense();
				html += "<table>";
					for(int i=0;i<verbs.length;i++) {
						// Each row links to a fixed prefix followed by the pronoun, a space and
						// the form, placeholders included.
						String playLink = "http://www.play.com/" + pronouns[i] + " " + verbs[i];
						html += "<tr class=\"person" + (i+1) + "\">";
							html += "<td class=\"pronoun\">" + pronouns[i] + "</td>"; 
							html += "<td class=\"verb\"><a href=\"" + playLink + "\">" + verbs[i] + "</a></td>";
						html += "</tr>";
					}
				html += "</table>";
				// past tense
				html += "<h3>Past Tense</h3>";
				// Calling this getter can derive and cache the simple past if it was never set.
				html += "<h4 class=\"gloss\">" + getEnglishSimplePast() + "</h4>";
				verbs = getPastTense();
				html += "<table>";
					for(int i=0;i<verbs.length;i++) {
						String playLink = "http://www.play.com/" + pronouns[i] + " " + verbs[i];
						html += "<tr class=\"person" + (i+1) + "\">";
							html += "<td class=\"pronoun\">" + pronouns[i] + "</td>"; 
							html += "<td class=\"verb\"><a href=\"" + playLink + "\">" + verbs[i] + "</a></td>";
						html += "</tr>";
					}
				html += "</table>";
				// future tense
				html += "<h3>Future Tense</h3>";
				html += "<h4 class=\"gloss\">will " + getEnglishInfinitive() + "</h4>";
				verbs = getFutureTense();
				html += "<table>";
					for(int i=0;i<verbs.length;i++) {
						String playLink = "http://www.play.com/" + pronouns[i] + " " + verbs[i];
						html += "<tr class=\"person" + (i+1) + "\">";
							html += "<td class=\"pronoun\">" + pronouns[i] + "</td>"; 
							html += "<td class=\"verb\"><a href=\"" + playLink + "\">" + verbs[i] + "</a></td>";
						html += "</tr>";
					}
				html += "</table>";
			html += "</body>";
			html += "</html>";
			return html;
		} catch(Exception e) {
			e.printStackTrace();
		}
		String error = "<html><head></head><body><p>Error parsing verb table. Please go back and try again.</p></body></html>";
		return error;
	}
	
	// GETTERS & SETTERS
	public String getKey() { return key; }
	public void setKey(String key) { this.key = key; }
	/**
	 * Removes every "|", so "ab|cd" becomes "abcd". A null field makes indexOf throw.
	 */
	public String getEnglishInfinitive() {
		String str = englishInfinitive;
		return (str.indexOf("|")>=0) ? str.replace("|", "") : str;
	}
	public void setEnglishInfinitive(String englishInfinitive) { this.englishInfinitive = englishInfinitive; }
	/**
	 * Derives the form once from the English infinitive and stores it in the field, so later calls
	 * return that stored value instead of deriving it again.
	 */
	public String getEnglishSimplePast() { 
		if( englishSimplePast == null ) {
			englishSimplePast = English.createRegularSimplePast(englishInfinitive);
		}
		return englishSimplePast; 
	}
	/**
	 * Falls back to the simple past field rather than its getter. If getEnglishSimplePast ran
	 * earlier, its cached form is copied; otherwise the same helper derives it from the
	 * infinitive.
	 */
	public String getEnglishPastParticiple() { 
		if( englishPastParticiple == null ) {
			if( englishSimplePast != null ) {
				englishPastParticiple = englishSimplePast;
			} else {
				englishPastParticiple = English.createRegularSimplePast(englishInfinitive);
			}
		}
		return englishPastParticiple; 
	}
	public void setEnglishSimplePast(String englishSimplePast) { this.englishSimplePast = englishSimplePast;	}
	// infinitive without the "|" separator
	public String getInfinitiveNoReflexivePronoun() {
		// Unlike getInfinitive, this throws if infinitive is null.
		return infinitive.replace("|", ""); 
	}
	public String getInfinitive() {
		// Prefixing "" turns a null infinitive into "null", so replace never throws here.
		String str = "" + infinitive;
		return str.replace("|", ""); 
	}
	/**
	 * "ab|cd" is stored with its "|", sets isSeparable to true and sets separablePrefix to "ab".
	 * Without "|", neither flag is reset, so earlier values remain.
	 */
	public void setInfinitive(String infinitive) { 
		this.infinitive = infinitive; 
		// also see if there's a prefix ready to make this a separable verb
		int prefixLoc = infinitive.indexOf("|");
		if( prefixLoc >= 0 ) {
			isSeparable = true;
			separablePrefix = infinitive.substring(0,prefixLoc);
		}
	}
	public String[] getPresent() { return present; }
	/**
	 * Keeps the caller's array; the parser supplies a new array for each tense, so verbs never
	 * share one.
	 */
	public void setPresent(String[] present) { this.present = present; }
	public String[] getFuture() { return future; }
	public void setFuture(String[] future) { this.future = future; }
	public String getNotes() { return notes; }
	public void setNotes(String notes) { this.notes = notes; }
	public int getConfidenceLevel() { return confidenceLevel; }
	public void setConfidenceLevel(int confidenceLevel) { this.confidenceLevel = confidenceLevel; }
	public int getFails() { return fails; }
	public void setFails(int fails) { this.fails = fails; }
	public Boolean getIsLearnt() { return isLearnt; }
	public void setIsLearnt(Boolean isLearnt) { this.isLearnt = isLearnt; }
	public void setEnglishPastParticiple(String englishPastParticiple) { this.englishPastParticiple = englishPastParticiple;	}
	public String[] getPast() { return past; }
	public void setPast(String[] past) { this.past = past; }
	public String[] getImperative() { return imperative; }
	public void setImperative(String[] imperative) { this.imperative = imperative; }
}
