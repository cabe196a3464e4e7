/*
 * Writes a VelnetiaError's severity, code, details and category strings into an Android Parcel and
 * rebuilds a new VelnetiaError from them. The static write and read share a Parceler
 * IdentityCollection. An error already handled in one pass is encoded as its integer key alone and
 * read back as the same object. writeToParcel and the CREATOR each begin with an empty collection.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for VelnetiaError
 */
@SuppressWarnings("all")
public class VelnetiaError$$Parcelable
        implements Parcelable, ParcelWrapper<com.velnetia.android.sdk.VelnetiaError>
{

    public static final Parcelable.Creator<com.velnetia.android.sdk.VelnetiaError$$Parcelable> CREATOR = new Creator<com.velnetia.android.sdk.VelnetiaError$$Parcelable>() {

        public com.velnetia.android.sdk.VelnetiaError$$Parcelable createFromParcel(Parcel parcel) {
            return new com.velnetia.android.sdk.VelnetiaError$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.velnetia.android.sdk.VelnetiaError$$Parcelable[] newArray(int size) {
            return new com.velnetia.android.sdk.VelnetiaError$$Parcelable[size];
        }

    };

    private com.velnetia.android.sdk.VelnetiaError velnetiaError;

    public VelnetiaError$$Parcelable(com.velnetia.android.sdk.VelnetiaError velnetiaError) {
        this.velnetiaError = velnetiaError;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(velnetiaError, parcel, flags, new IdentityCollection());
    }

    /**
     * An error already in the collection (getKey is not -1) is written as its key only. Otherwise
     * a new key is allocated and the four strings follow it.
     */
    public static void write(com.velnetia.android.sdk.VelnetiaError velnetiaError, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(velnetiaError);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(velnetiaError));
        // The parcel order is severity, code, details, category, which differs from the field
        // declarations. Only the match with read matters; changing one side alone misaligns every
        // later string.
        parcel.writeString(velnetiaError.severity);
        parcel.writeString(velnetiaError.code);
        parcel.writeString(velnetiaError.details);
        parcel.writeString(velnetiaError.category);
    }

    public static com.velnetia.android.sdk.VelnetiaError read(Parcel parcel, IdentityCollection identityCollection) {
        com.velnetia.android.sdk.VelnetiaError velnetiaError;
        int key = parcel.readInt();
        // A reserved key refers to an error still being read higher up in this call, so it throws.
        // A completed key returns the cached object.
        if (identityCollection.containsKey(key)) {
            if (identityCollection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.velnetia.android.sdk.VelnetiaError) identityCollection.get(key);
            }
        }
        // Registered under a reserved id before its fields are read, then under the parcel key
        // once filled.
        int id = identityCollection.reserve();
        velnetiaError = new com.velnetia.android.sdk.VelnetiaError();
        identityCollection.put(id, velnetiaError);
        velnetiaError.severity = parcel.readString();
        velnetiaError.code = parcel.readString();
        velnetiaError.details = parcel.readString();
        velnetiaError.category = parcel.readString();
        identityCollection.put(key, velnetiaError);
        return velnetiaError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.velnetia.android.sdk.VelnetiaError getParcel() {
        return velnetiaError;
    }

}
