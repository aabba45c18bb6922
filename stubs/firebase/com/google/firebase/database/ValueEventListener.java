/*
 * Stand-in for the Firebase Realtime Database client: the listener of
 * DatabaseReference.addValueEventListener. Both methods run on the main thread.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
