/*
 * Holds one dictionary entry, an English word and its translation; the main screen reads
 * getEngWord to get the text it speaks.
 */
package com.meltevan.dictionary;

public class DictionaryDataBean {

	private String engWord;
	private String wordTrans;

	public DictionaryDataBean(final String engWord, final String wordTrans) {
		this.engWord = engWord;
		this.wordTrans = wordTrans;
	}

	public String getEngWord() {
		return engWord;
	}

	public void setEngWord(String engWord) {
		this.engWord = engWord;
	}

	public String getWordTrans() {
		return wordTrans;
	}

	public void setWordTrans(String wordTrans) {
		this.wordTrans = wordTrans;
	}

}
