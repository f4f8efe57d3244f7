package com.tf.ole.property;

import java.util.Date;

/**
 * The summary information of a document: the code page of its strings, its title, subject, author and keywords,
 * when it was made and last saved, and the application that saved it.
 */
public class SummaryInformation {

    private int codePage;
    private String title;
    private String author;
    private String subject;
    private String keywords;
    private Date createDateTime;
    private Date lastSaveDateTime;
    private String applicationName;

    public void setCodePage(int codePage) {
        this.codePage = codePage;
    }

    /** The title, or null when the document has none. */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The author, or null when the document has none. */
    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
    }

    public Date getLastSaveDateTime() {
        return lastSaveDateTime;
    }

    public void setLastSaveDateTime(Date lastSaveDateTime) {
        this.lastSaveDateTime = lastSaveDateTime;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }
}
