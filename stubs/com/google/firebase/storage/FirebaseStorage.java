/*
 * Stand-in for Firebase Storage, which no registry here serves: a folder plays the bucket. The
 * folder is named by the system property firebase.storage.bucket, by default stubs/firebase-bucket
 * under the working directory. Only the members the app calls are here.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    private final File bucket;

    private FirebaseStorage(File bucket) {
        this.bucket = bucket;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(new File(System.getProperty("firebase.storage.bucket", "stubs/firebase-bucket")));
        }
        return instance;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(bucket, "");
    }
}
