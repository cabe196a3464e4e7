/*
 * Describes one payment method from the JSON list: its id, url and image, plus two maps of named
 * data elements, each with a DataRequirements rule. Gson fills it through the public fields, and
 * the generated Parcel wrapper copies the same fields into and out of a Parcel. Setters return
 * this so that calls can be chained.
 */
package com.velnetia.android.sdk.response;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class PaymentMethodResponse {

    public String id;

    public String url;

    public String image;

    /**
     * Declared as HashMap rather than Map because the Parcel wrapper casts the deserialized value
     * back to HashMap.
     */
    @SerializedName("dataElements")
    public HashMap<String, DataRequirements> requirementsMap;

    @SerializedName("additionalURLParams")
    public HashMap<String, DataRequirements> additionalParamsMap;

    /**
     * The wrapper's read creates instances with this no-argument constructor before filling the
     * fields.
     */
    public PaymentMethodResponse() {
    }

    public String getId() {
        return id;
    }

    public PaymentMethodResponse setId(String id) {
        this.id = id;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public PaymentMethodResponse setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getImage() {
        return image;
    }

    public PaymentMethodResponse setImage(String image) {
        this.image = image;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PaymentMethodResponse.class != o.getClass()) return false;

        PaymentMethodResponse that = (PaymentMethodResponse) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (requirementsMap != null ? !requirementsMap.equals(that.requirementsMap) : that.requirementsMap != null)
            return false;
        // Map equality checks for the same keys and calls DataRequirements.equals on each value,
        // so option arrays are compared by content.
        return additionalParamsMap != null ? additionalParamsMap.equals(that.additionalParamsMap) : that.additionalParamsMap == null;

    }

    @Override
    public int hashCode() {
        // Combines all five field hashes with 31 in the order equals checks them; a null field
        // counts as 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (requirementsMap != null ? requirementsMap.hashCode() : 0);
        result = 31 * result + (additionalParamsMap != null ? additionalParamsMap.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaymentMethodResponse{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", image='" + image + '\'' +
                ", requirementsMap=" + requirementsMap +
                ", additionalParamsMap=" + additionalParamsMap +
                '}';
    }
}
