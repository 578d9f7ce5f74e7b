package com.ant.health.util.network;

/**
 * Result of a GeneralRequest. On success reponse holds the body text; on failure message holds the
 * text to show and code the server's error code ({"code","message"} in the error body), if any.
 */
public class GeneralResponse {
    private String code;
    private String message;
    private String reponse;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReponse() {
        return reponse;
    }

    public void setReponse(String reponse) {
        this.reponse = reponse;
    }
}
