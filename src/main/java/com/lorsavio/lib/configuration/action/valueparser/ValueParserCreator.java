/*
 * Maps a parser type name to a parser: only "percent" is recognised, and any other name gives
 * null.
 */
package com.lorsavio.lib.configuration.action.valueparser;

public class ValueParserCreator {

	public static IValueParser getParser(String parserType){
		
		if("percent".equals(parserType)){
			return new PercentValueParser();
		}
		return null;
	}
}
