// Stand-in for the Audience Network SDK class of the same name, which no registry serves: only the members this app calls; shows no ads.
package com.facebook.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError: " + message;
    }
}
