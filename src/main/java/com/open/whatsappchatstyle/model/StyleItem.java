/*
 * One list row: source string, rendered text and the isAds flag.
 */
package com.open.whatsappchatstyle.model;

public class StyleItem {
    public String style_content;
    public String style_string;
    public boolean isAds = false;
}
