/*
 * Parceler wrapper that flattens a VelnetiaPaymentResponse into an Android Parcel and rebuilds it.
 * write emits an identity key and then, on first occurrence, each field in a fixed order. Strings
 * go through writeString, the nested VelnetiaError through VelnetiaError$$Parcelable with the
 * shared IdentityCollection, and the InternalError through Java serialization. read takes the
 * fields back in exactly the same order, so adding or moving a field means changing both methods
 * together.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class VelnetiaPaymentResponse$$Parcelable implements Parcelable, ParcelWrapper<com.velnetia.android.sdk.VelnetiaPaymentResponse> {

	private com.velnetia.android.sdk.VelnetiaPaymentResponse velnetiaPaymentResponse;

	public VelnetiaPaymentResponse$$Parcelable(com.velnetia.android.sdk.VelnetiaPaymentResponse velnetiaPaymentResponse) {
		this.velnetiaPaymentResponse = velnetiaPaymentResponse;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(velnetiaPaymentResponse, parcel, flags, new IdentityCollection());
	}

	public static void write(com.velnetia.android.sdk.VelnetiaPaymentResponse velnetiaPaymentResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
		int key = identityMap.getKey(velnetiaPaymentResponse);
		// Already written in this pass: only the key goes out, and the reader resolves it to the
		// same instance.
		if (key != -1) {
			parcel.writeInt(key);
			return;
		}
		// First occurrence: write the newly assigned key, then the fields.
		parcel.writeInt(identityMap.put(velnetiaPaymentResponse));
		// The order here is the wire format; read below mirrors it field for field.
		String payPalExpressCheckoutToken = velnetiaPaymentResponse.payPalExpressCheckoutToken;
		parcel.writeString(payPalExpressCheckoutToken);
		String code = velnetiaPaymentResponse.code;
		parcel.writeString(code);
		String transID = velnetiaPaymentResponse.transID;
		parcel.writeString(transID);
		String mid = velnetiaPaymentResponse.mid;
		parcel.writeString(mid);
		String description = velnetiaPaymentResponse.description;
		parcel.writeString(description);
		String type = velnetiaPaymentResponse.type;
		parcel.writeString(type);
		String mAC = velnetiaPaymentResponse.MAC;
		parcel.writeString(mAC);
		VelnetiaError velnetiaError = velnetiaPaymentResponse.velnetiaError;
		// Uses the same identity map, so a VelnetiaError instance seen earlier is written as a
		// key.
		VelnetiaError$$Parcelable.write(velnetiaError, parcel, flags, identityMap);
		String xID = velnetiaPaymentResponse.XID;
		parcel.writeString(xID);
		InternalError internalError = velnetiaPaymentResponse.internalError;
		// InternalError is a Throwable and therefore Serializable, so its message field and stack
		// trace go through Java serialization.
		parcel.writeSerializable(internalError);
		String payID = velnetiaPaymentResponse.payID;
		parcel.writeString(payID);
		String prepayId = velnetiaPaymentResponse.prepayId;
		parcel.writeString(prepayId);
		String payPalUrl = velnetiaPaymentResponse.payPalUrl;
		parcel.writeString(payPalUrl);
		String status = velnetiaPaymentResponse.status;
		parcel.writeString(status);
	}

	@Override
	public int describeContents() {
		return  0 ;
	}

	public static final Creator<VelnetiaPaymentResponse$$Parcelable> CREATOR = new Creator<VelnetiaPaymentResponse$$Parcelable>() {

            @Override
            public VelnetiaPaymentResponse$$Parcelable createFromParcel(Parcel parcel) {
                // Fresh IdentityCollection per parcel; keys only resolve within one parcel.
                return new VelnetiaPaymentResponse$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override
            public VelnetiaPaymentResponse$$Parcelable[] newArray(int size) {
                return new VelnetiaPaymentResponse$$Parcelable[size];
            }
        };

	public static com.velnetia.android.sdk.VelnetiaPaymentResponse read(Parcel parcel, IdentityCollection identityMap) {
		com.velnetia.android.sdk.VelnetiaPaymentResponse velnetiaPaymentResponse;
		int key = parcel.readInt();
		if (identityMap.containsKey(key)) {
			// A reserved key means that object is still being built higher up in this read.
			if (identityMap.isReserved(key)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.velnetia.android.sdk.VelnetiaPaymentResponse) identityMap.get(key);
		}
		// Registered under a reserved id before any field is read.
		int id = identityMap.reserve();
		velnetiaPaymentResponse = new VelnetiaPaymentResponse();
		identityMap.put(id, velnetiaPaymentResponse);
		String string = parcel.readString();
		velnetiaPaymentResponse.payPalExpressCheckoutToken = string;
		String string2 = parcel.readString();
		velnetiaPaymentResponse.code = string2;
		String string3 = parcel.readString();
		velnetiaPaymentResponse.transID = string3;
		String string4 = parcel.readString();
		velnetiaPaymentResponse.mid = string4;
		String string5 = parcel.readString();
		velnetiaPaymentResponse.description = string5;
		String string6 = parcel.readString();
		velnetiaPaymentResponse.type = string6;
		String string7 = parcel.readString();
		velnetiaPaymentResponse.MAC = string7;
		// The nested error is read at the same position it was written, sharing the identity map.
		VelnetiaError velnetiaError = VelnetiaError$$Parcelable.read(parcel, identityMap);
		velnetiaPaymentResponse.velnetiaError = velnetiaError;
		String string8 = parcel.readString();
		velnetiaPaymentResponse.XID = string8;
		// readSerializable gives back null for a null write, so internalError may stay null.
		InternalError internalError = (InternalError) parcel.readSerializable();
		velnetiaPaymentResponse.internalError = internalError;
		String string9 = parcel.readString();
		velnetiaPaymentResponse.payID = string9;
		String string10 = parcel.readString();
		velnetiaPaymentResponse.prepayId = string10;
		String string11 = parcel.readString();
		velnetiaPaymentResponse.payPalUrl = string11;
		String string12 = parcel.readString();
		velnetiaPaymentResponse.status = string12;
		// Bound under the parcel's key so later references resolve to this instance.
		identityMap.put(key, velnetiaPaymentResponse);
		return velnetiaPaymentResponse;
	}

	@Override
	public com.velnetia.android.sdk.VelnetiaPaymentResponse getParcel() {
		return velnetiaPaymentResponse;
	}
}
