// Stand-in for the Hyphenate chat SDK's EMTextMessageBody (small working replacement, own code written from the callers).
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String mMessage;

    public EMTextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
