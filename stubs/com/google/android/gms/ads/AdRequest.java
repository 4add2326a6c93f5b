// Stand-in for the Google Mobile Ads SDK's ad request, which no registry here serves: it carries
// nothing, as the stand-in ads load nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
