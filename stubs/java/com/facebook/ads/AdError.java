// Stand-in for the Facebook Audience Network SDK: never created, since no callback fires.
package com.facebook.ads;

/**
 * Has no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
