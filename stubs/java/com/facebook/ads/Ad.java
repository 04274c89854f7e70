// Stand-in for the Facebook Audience Network SDK: ads never fill.
package com.facebook.ads;

public interface Ad {

    String getPlacementId();
}
