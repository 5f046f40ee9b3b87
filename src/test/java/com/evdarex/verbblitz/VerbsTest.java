/*
 * Checks the verbs as the running application parsed them, the English inflection helpers,
 * sentence building in both languages, and the export text.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The verbs as the app loads them when it starts, and the English and export rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class VerbsTest {
	/**
	 * Pronouns in person order. Index 2 is the only third person singular the present-tense rules
	 * change, and indices 0 and 2 keep "was".
	 */
	private String[] pronouns = {"I","you (sng.)","he/she/it","we","you (pl.)","they"};
	
	/**
	 * Returns the list parsed at application start, so every test sees the same load.
	 */
	private ArrayList<Verb> verbs() {
		return ((MyApplication)RuntimeEnvironment.getApplication()).getVerbs();
	}
	
	@Test
	public void loadsTheVerbsInOrder() {
		ArrayList<Verb> verbs = verbs();
		String[] infinitives = {"būt","iet","runāt","dzīvot","celties"};
		assertEquals(5, verbs.size());
		for(int i=0;i<infinitives.length;i++) {
			assertEquals(infinitives[i], verbs.get(i).getInfinitive());
			// Each position must equal its list index, because the table screen looks verbs up by
			// position.
			assertEquals(i, verbs.get(i).position);
		}
		assertArrayEquals(new String[] {"gāju","gāji","gāja","gājām","gājāt","gāja"}, verbs.get(1).getPastTense());
		assertArrayEquals(new String[] {"-","ej","lai iet","iesim","ejiet","lai iet"}, verbs.get(1).getImperative());
		assertTrue(verbs.get(4).isReflexive);
		assertFalse(verbs.get(3).isReflexive);
		assertTrue(verbs.get(0).getHTMLTable().contains("<p>Irregular: ir is both he/she/it and they.</p>"));
		// A verb without notes gets no Notes section in its table.
		assertFalse(verbs.get(1).getHTMLTable().contains("Notes"));
	}
	
	@Test
	public void englishPresentTense() {
		// Index 2 goes through the third-person rule: "speak" has no special ending, so it just
		// gains "s".
		assertEquals("[I speak, you (sng.) speak, he/she/it speaks, we speak, you (pl.) speak, they speak]", English.createEnglishPresentTense("speak", pronouns).toString());
		assertEquals("[I am, you (sng.) are, he/she/it is, we are, you (pl.) are, they are]", English.createEnglishPresentTense("be", pronouns).toString());
		// One case for each rule: a sibilant or "ch" ending and an "o" ending take "es"; a
		// consonant before "y" gives "ies"; a vowel before "y" just adds "s"; "have" is special;
		// "get| up" inflects "get" and keeps " up".
		String[] infinitives = {"watch","go","study","play","have","get| up"};
		String[] thirdPersons = {"watches","goes","studies","plays","has","gets up"};
		for(int i=0;i<infinitives.length;i++) {
			assertEquals("he/she/it " + thirdPersons[i], English.createEnglishPresentTense(infinitives[i], pronouns).get(2));
		}
	}
	
	@Test
	public void englishPastTense() {
		// Every index except 0 and 2 turns a leading whole word "was" into "were".
		assertEquals("[I was, you (sng.) were, he/she/it was, we were, you (pl.) were, they were]", English.createEnglishPastTense("was", pronouns).toString());
		assertEquals("we washed", English.createEnglishPastTense("washed", pronouns).get(3));
		// The bar is only removed here, giving "got up".
		assertEquals("they got up", English.createEnglishPastTense("got| up", pronouns).get(5));
		// The "e" ending adds only "d". "study" takes "ied" because a consonant comes before "y",
		// while "play" keeps its "y" and takes "ed".
		assertEquals("lived", English.createRegularSimplePast("live"));
		assertEquals("studied", English.createRegularSimplePast("study"));
		assertEquals("played", English.createRegularSimplePast("play"));
		assertEquals("looked for", English.createRegularSimplePast("look| for"));
		assertNull(English.createRegularSimplePast(null));
	}
	
	@Test
	public void sentencesInBothLanguages() {
		ArrayList<String> latvian = verbs().get(0).createAllPossibleSentences(false);
		ArrayList<String> english = verbs().get(0).createAllPossibleSentences(true);
		// 18 means three tenses of six persons: present at 0 to 5, past at 6 to 11, and future at
		// 12 to 17, as the indices below confirm.
		assertEquals(18, latvian.size());
		assertEquals("es esmu", latvian.get(0));
		assertEquals("viņi, viņas būs", latvian.get(17));
		assertEquals("I am", english.get(0));
		assertEquals("he/she/it is", english.get(2));
		assertEquals("they were", english.get(11));
		assertEquals("I will be", english.get(12));
		// The reflexive verb 4 inflects only the part before the bar in English.
		assertEquals("he/she/it gets up", verbs().get(4).createAllPossibleSentences(true).get(2));
	}
	
	@Test
	public void exportsInTheTagsThatAreRead() {
		String dzivot = verbs().get(3).test();
		assertTrue(dzivot.contains("<english_simple_past>lived</english_simple_past>"));
		assertTrue(dzivot.contains("<english_past_participle>lived</english_past_participle>"));
		// A verb that is not reflexive writes no reflexive tag at all, while verb 4 writes
		// is_reflexive as true.
		assertFalse(dzivot.contains("reflexive"));
		assertTrue(verbs().get(4).test().contains("<is_reflexive>true</is_reflexive>"));
	}
}
