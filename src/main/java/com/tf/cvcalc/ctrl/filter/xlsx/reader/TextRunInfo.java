package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.text.TextRun;

/**
 * Holds text-run information which contains a name, runs, and start, end positions.
 * 
 */
public class TextRunInfo {

	private int end;

	private String name;

	private TextRun[] runs;

	private int start;

	public TextRunInfo() {
		start = -1;
		end = -1;
	}

	protected int getEnd() {
		return end;
	}

	protected void setEnd(int end) {
		this.end = end;
	}

	protected String getName() {
		return name;
	}

	protected void setName(String name) {
		this.name = name;
	}

	protected int getStart() {
		return start;
	}

	protected void setStart(int start) {
		this.start = start;
	}

	protected TextRun[] getRuns() {
		return runs;
	}

	protected void setRuns(TextRun[] runs) {
		this.runs = runs;
	}

	/** The author of the comment, or null. */
	private String author;

	protected String getAuthor() {
		return author;
	}

	protected void setAuthor(String author) {
		this.author = author;
	}

}
