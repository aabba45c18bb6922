/*
 * Stand-in for the Firebase Realtime Database client: the error passed to
 * ValueEventListener.onCancelled. This stand-in never cancels a listener (the real client retries
 * an unreachable server silently too), so no instance is ever delivered.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getDetails() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
