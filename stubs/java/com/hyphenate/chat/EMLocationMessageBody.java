// Stand-in for the Hyphenate chat SDK's EMLocationMessageBody (small working replacement, own code written from the callers):
// the app only tells bodies apart by their class.
package com.hyphenate.chat;

public class EMLocationMessageBody extends EMMessageBody {
}
