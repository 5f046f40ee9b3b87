package com.evdarex.verbblitz;

import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Builds Verb objects from an XML resource parser. Results only ever accumulate in verbs, so
 * calling parse twice adds every verb a second time.
 */
public class ParseVerbs {
	private XmlResourceParser xrp;
	public ArrayList<Verb> verbs; 
	
	public ParseVerbs(XmlResourceParser xrp) {
		this.xrp = xrp;
		verbs = new ArrayList<Verb>();
	}
	
	/**
	 * A null parser leaves verbs empty. Any exception ends the pass: verbs already closed stay in
	 * the list, and the one being built is dropped.
	 */
	public void parse() {
		if( xrp!=null ) {
			
			Tense currentTense = Tense.NONE;
			String[] currentTenseVerbs = new String[6];
			
			boolean inVerb = false; // flag for whether we're between <verb> and </verb> tags
			String val = ""; // current value of item between tags
			int verbCounter = 0;
			Verb currentVerb = null; 
			
			// pass over the xml file contained wherever this class was instantiated (hopefully). 
			try {
				Log.d("ParseVerbs","trying to parse from xrp");
				int eventType = xrp.getEventType();
			    while( eventType != XmlPullParser.END_DOCUMENT ) {
			        // getName is null for text and document events, so verb_attr is only
			        // dereferenced inside the tag branches.
			        String verb_attr = xrp.getName();
			        if( eventType == XmlPullParser.START_TAG ) {
			            if( verb_attr.equalsIgnoreCase("verb") ) {
			            	inVerb = true;
			            	currentVerb = new Verb();
			            	// Counts opening verb tags, so position matches the index in verbs as
			            	// long as every verb is closed.
			            	currentVerb.position = verbCounter; // index in array on screen
				        	verbCounter++; // increment for the next one
			            }
			            if( verb_attr.equalsIgnoreCase("present") ) {
			            	currentTense = Tense.PRESENT;
			            	// A fresh array per tense is needed because the setters keep this
			            	// reference, and the next tense must not overwrite it.
			            	currentTenseVerbs = new String[6]; // parse into this, then set them all at once when we get to end tag
			            }
			            if( verb_attr.equalsIgnoreCase("past") ) {
			            	currentTense = Tense.PAST;
			            	currentTenseVerbs = new String[6];
			            }
			            if( verb_attr.equalsIgnoreCase("future") ) {
			            	currentTense = Tense.FUTURE;
			            	currentTenseVerbs = new String[6]; 
			            }
			            if( verb_attr.equalsIgnoreCase("imperative") ) {
			            	currentTense = Tense.IMPERATIVE;
			            	currentTenseVerbs = new String[6];
			            }
			            // Reset on every start tag so an empty element yields "" instead of the
			            // previous element's text. Whitespace between tags is cleared the same
			            // way.
			            val = "";
			        } else if( eventType == XmlPullParser.TEXT) {
			            val = xrp.getText();
			        } else if ( eventType == XmlPullParser.END_TAG && inVerb == true ) { // we've reached the end of an XML tag and we're between <verb> and </verb> tags
						verb_attr = verb_attr.toLowerCase();
						
						if( verb_attr.equalsIgnoreCase("verb") ) {
							Log.e("ParseVerbs","key: " + currentVerb.key);
							verbs.add(currentVerb);
				        	inVerb = false; // reset flag
						}
						// infinitive simple or reflexive
						if( verb_attr.equalsIgnoreCase("infinitive") ) {
							currentVerb.setInfinitive(val);
							// The key keeps any "|" that is in the raw infinitive.
							currentVerb.setKey(val);
						}
						// reflexive boolean
						if( verb_attr.equalsIgnoreCase("is_reflexive") ) {
							// Only "true", in any case, sets the flag. Any other text leaves it
							// false.
							if( val.equalsIgnoreCase("true") ) {
								currentVerb.isReflexive = true;
							} 
						} 
						if( verb_attr.equalsIgnoreCase("english_inf") ) {
							currentVerb.setEnglishInfinitive(val);
						}
						if( verb_attr.equalsIgnoreCase("english_simple_past") ) {
							currentVerb.setEnglishSimplePast(val);
						}
						if( verb_attr.equalsIgnoreCase("english_past_participle") ) {
							currentVerb.setEnglishPastParticiple(val);
						}
						if( verb_attr.equalsIgnoreCase("notes") ) {
							currentVerb.setNotes(val);
						}
						// latvian tense verbs
						if( verb_attr.equalsIgnoreCase("fps") ) {
							// Slots 0-5 follow fps, sps, tps, fpp, spp, tpp, the same order as
							// Verb.pronouns and xmlPersonLine.
							currentTenseVerbs[0] = val;
						}
						if( verb_attr.equalsIgnoreCase("sps") ) {
							currentTenseVerbs[1] = val;
						}
						if( verb_attr.equalsIgnoreCase("tps") ) {
							currentTenseVerbs[2] = val;
						}
						if( verb_attr.equalsIgnoreCase("fpp") ) {
							currentTenseVerbs[3] = val;
						}
						if( verb_attr.equalsIgnoreCase("spp") ) {
							currentTenseVerbs[4] = val;
						}
						if( verb_attr.equalsIgnoreCase("tpp") ) {
							currentTenseVerbs[5] = val;
						}
						
						// check on every word-processed to see if it's the </tpp> tag (last in list)
						// if so, assign the array of tense verbs just processed into the appropriate slot in the verb
						if( verb_attr.equalsIgnoreCase("tpp") ) { 
							switch( currentTense ) {
								case PRESENT:
									currentVerb.setPresent(currentTenseVerbs);
									break;
								case PAST:
									currentVerb.setPast(currentTenseVerbs);
									break;
								case FUTURE:
									currentVerb.setFuture(currentTenseVerbs);
									break;
								case IMPERATIVE:
									currentVerb.setImperative(currentTenseVerbs);
									break;
								default:
									break;
							}
						}
					}
					eventType = xrp.next(); // get the next block and, if not END_DOCUMENT, loop through it again
				}						
				Log.d("ParseVerbs","parser finished with " + verbs.size() + " verbs");
			} catch (Exception e) {
				Log.e("ParseVerbs", "Error parsing verbs.");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * NONE is the state before the first tense tag, and nothing is stored under it.
	 */
	private enum Tense {
		PRESENT, PAST, FUTURE, IMPERATIVE, NONE; 
	}
}
