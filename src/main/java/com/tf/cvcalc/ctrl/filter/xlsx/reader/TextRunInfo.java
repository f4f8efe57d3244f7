package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.text.FormatRun;

/**
 * Holds text-run information which contains a name, runs, and start, end positions, and the author of a
 * comment.
 * 
 */
public class TextRunInfo {

	private int end;

	private String name;

	private FormatRun[] runs;

	private int start;

	private String author;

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

	protected FormatRun[] getRuns() {
		return runs;
	}

	protected void setRuns(FormatRun[] runs) {
		this.runs = runs;
	}

	protected String getAuthor() {
		return author;
	}

	protected void setAuthor(String author) {
		this.author = author;
	}

}
