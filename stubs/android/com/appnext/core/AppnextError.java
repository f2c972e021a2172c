// Stand-in for the Appnext SDK (not served here): an ad failure with its message.
package com.appnext.core;

public class AppnextError {
    private final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
