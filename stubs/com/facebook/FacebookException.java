/* Sign-in service stand-in: signs a local user in on this device, with no server. */
package com.facebook;

public class FacebookException extends RuntimeException {
}
