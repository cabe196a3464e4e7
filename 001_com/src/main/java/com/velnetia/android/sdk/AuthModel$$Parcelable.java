/*
 * Moves an AuthModel through an Android Parcel as five strings, written and read in one fixed
 * order, and builds a fresh AuthModel on the way back. The static write and read share a Parceler
 * IdentityCollection. A model already handled is sent as its integer key alone and comes back as
 * the same object. writeToParcel and the CREATOR each start with an empty collection.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for AuthModel
 */
@SuppressWarnings("all")
public class AuthModel$$Parcelable
        implements Parcelable, ParcelWrapper<com.velnetia.android.sdk.AuthModel>
{

    public static final Parcelable.Creator<com.velnetia.android.sdk.AuthModel$$Parcelable> CREATOR = new Creator<com.velnetia.android.sdk.AuthModel$$Parcelable>() {

        public com.velnetia.android.sdk.AuthModel$$Parcelable createFromParcel(Parcel parcel) {
            return new com.velnetia.android.sdk.AuthModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.velnetia.android.sdk.AuthModel$$Parcelable[] newArray(int size) {
            return new com.velnetia.android.sdk.AuthModel$$Parcelable[size];
        }

    };

    private com.velnetia.android.sdk.AuthModel model;

    public AuthModel$$Parcelable(com.velnetia.android.sdk.AuthModel model) {
        this.model = model;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(model, parcel, flags, new IdentityCollection());
    }

    /**
     * A key other than -1 means this model was already written in this pass. Only the key goes
     * out, and read resolves it from its own collection.
     */
    public static void write(com.velnetia.android.sdk.AuthModel authModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(authModel);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(authModel));
        // The order is merchantId, requestId, token, timestamp, signature, and read must use the
        // same order. Parcel strings carry no names, so reordering one side alone shifts values
        // into the wrong fields.
        parcel.writeString(authModel.merchantId);
        parcel.writeString(authModel.requestId);
        parcel.writeString(authModel.token);
        parcel.writeString(authModel.timestamp);
        parcel.writeString(authModel.signature);
    }

    public static com.velnetia.android.sdk.AuthModel read(Parcel parcel, IdentityCollection identityCollection) {
        com.velnetia.android.sdk.AuthModel authModel;
        int key = parcel.readInt();
        // A key that is present and reserved means the model is still being filled higher up in
        // this same read, so the code throws. A key that is present and complete returns the
        // cached model.
        if (identityCollection.containsKey(key)) {
            if (identityCollection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.velnetia.android.sdk.AuthModel) identityCollection.get(key);
            }
        }
        // The model is stored under a reserved id before its fields are read, and under the
        // parcel's key afterwards. Later occurrences of that key then resolve to this instance.
        int id = identityCollection.reserve();
        authModel = new com.velnetia.android.sdk.AuthModel();
        identityCollection.put(id, authModel);
        authModel.merchantId = parcel.readString();
        authModel.requestId = parcel.readString();
        authModel.token = parcel.readString();
        authModel.timestamp = parcel.readString();
        authModel.signature = parcel.readString();
        identityCollection.put(key, authModel);
        return authModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.velnetia.android.sdk.AuthModel getParcel() {
        return model;
    }

}
