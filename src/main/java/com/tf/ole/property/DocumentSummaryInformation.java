package com.tf.ole.property;

/**
 * The document summary information of a document: the code page of its strings, its company and its manager.
 */
public class DocumentSummaryInformation {

    private int codePage;
    private String company;
    private String manager;

    public void setCodePage(int codePage) {
        this.codePage = codePage;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }
}
