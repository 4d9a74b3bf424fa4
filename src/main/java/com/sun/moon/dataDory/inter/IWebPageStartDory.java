/*
 * Contract asking its implementer to open a web page string with a title.
 */
package com.sun.moon.dataDory.inter;

public interface IWebPageStartDory {
    void startWebPage(String webPage, String title);
}
