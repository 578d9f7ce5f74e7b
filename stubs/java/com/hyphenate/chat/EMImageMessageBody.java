// Stand-in for the Hyphenate chat SDK's EMImageMessageBody (small working replacement, own code written from the callers):
// the app only tells bodies apart by their class.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
}
