/*
 * Holds one captcha answer, whose token identifies the challenge when the user's typed text is
 * sent back.
 */
package com.zenmefen.oim.models;

/**
 * A captcha from the service: the image (Base64) and the token to send back with the typed text.
 */
public class Captcha {
    private String image;
    private String token;

    public String getImage() {
        return image;
    }

    public String getToken() {
        return token;
    }
}
