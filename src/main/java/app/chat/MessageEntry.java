/*
 * Mutable pair holding a message's text and its type label.
 */
package app.chat;

public class MessageEntry {

    public String text;
    public String type;

    public MessageEntry(String text, String type) {
        this.text = text;
        this.type = type;
    }
}
