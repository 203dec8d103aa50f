/*
 * Pairs one feedback text and the time it was given with a reply and the time of the reply. All
 * four are strings and null until set, and nothing here requires a reply to have a reply time.
 */
package com.pellavex.models;

// One feedback and its reply.
public class Feedback {

    /**
     * This field has the same name as its class, which Java allows because fields and types are
     * looked up separately.
     */
    private String Feedback;
    private String Given_On;
    private String Reply;
    private String Replied_On;

    public String getFeedback() {
        return Feedback;
    }

    public void setFeedback(String Feedback) {
        this.Feedback = Feedback;
    }

    public String getGiven_On() {
        return Given_On;
    }

    public void setGiven_On(String Given_On) {
        this.Given_On = Given_On;
    }

    public String getReply() {
        return Reply;
    }

    public void setReply(String Reply) {
        this.Reply = Reply;
    }

    public String getReplied_On() {
        return Replied_On;
    }

    public void setReplied_On(String Replied_On) {
        this.Replied_On = Replied_On;
    }
}
