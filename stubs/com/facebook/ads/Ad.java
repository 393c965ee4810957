/* Ad service stand-in (Audience Network): fills every request at once, with plain placeholder views. */
package com.facebook.ads;

public interface Ad {
}
