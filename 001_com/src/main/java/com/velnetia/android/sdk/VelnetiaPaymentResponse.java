/*
 * Result of one payment attempt, holding gateway fields, PayPal hand-off data and two error slots.
 * Annotated fields are filled by Gson from the listed JSON names, and PaymentHelper.fillResponse
 * sets the same names from redirect query pairs. Parceler moves the object between components
 * through VelnetiaPaymentResponse$$Parcelable, which reads and writes the package-private fields
 * directly. Most setters return this so calls can be chained.
 */
package com.velnetia.android.sdk;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VelnetiaPaymentResponse {

    /**
     * Gson maps each field from the JSON name in its annotation, for example "PayID" to payID; a
     * name missing from the JSON leaves the field null.
     */
    @SerializedName("mid")
    String mid;
    @SerializedName("PayID")
    String payID;
    @SerializedName("XID")
    String XID;
    @SerializedName("TransID")
    String transID;
    @SerializedName("Type")
    String type;
    @SerializedName("Status")
    String status;
    @SerializedName("Code")
    String code;
    @SerializedName("Description")
    String description;
    @SerializedName("MAC")
    String MAC;

    /**
     * These three fields are unannotated, so Gson keys them by their own field names.
     */
    String prepayId;
    String payPalUrl;
    String payPalExpressCheckoutToken;

    /**
     * velnetiaError and internalError are separate error slots; internalError can only be set
     * inside the package.
     */
    VelnetiaError velnetiaError;
    InternalError internalError;

    /**
     * The getter/setter pairs below give public access to the package-private fields; setters
     * return this unless noted.
     */
    public String getMid() {
        return mid;
    }

    public VelnetiaPaymentResponse setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public String getPayID() {
        return payID;
    }

    public VelnetiaPaymentResponse setPayID(String payID) {
        this.payID = payID;
        return this;
    }

    public String getXID() {
        return XID;
    }

    public VelnetiaPaymentResponse setXID(String XID) {
        this.XID = XID;
        return this;
    }

    public String getTransID() {
        return transID;
    }

    public VelnetiaPaymentResponse setTransID(String transID) {
        this.transID = transID;
        return this;
    }

    /**
     * Type is read from JSON, but fillResponse has no case for it.
     */
    public String getType() {
        return type;
    }

    public VelnetiaPaymentResponse setType(String type) {
        this.type = type;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public VelnetiaPaymentResponse setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getCode() {
        return code;
    }

    public VelnetiaPaymentResponse setCode(String code) {
        this.code = code;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public VelnetiaPaymentResponse setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getMAC() {
        return MAC;
    }

    public VelnetiaPaymentResponse setMAC(String MAC) {
        this.MAC = MAC;
        return this;
    }

    /**
     * fillResponse never sets prepayId, payPalUrl or the express checkout token; they arrive
     * through their setters, Parceler, or Gson by field name.
     */
    public String getPrepayId() {
        return prepayId;
    }

    public VelnetiaPaymentResponse setPrepayId(String prepayId) {
        this.prepayId = prepayId;
        return this;
    }

    public String getPayPalUrl() {
        return payPalUrl;
    }

    /**
     * Unlike most setters, this one and setPayPalExpressCheckoutToken return void and cannot be
     * chained.
     */
    public void setPayPalUrl(String payPalUrl) {
        this.payPalUrl = payPalUrl;
    }

    public String getPayPalExpressCheckoutToken() {
        return payPalExpressCheckoutToken;
    }

    public void setPayPalExpressCheckoutToken(String payPalExpressCheckoutToken) {
        this.payPalExpressCheckoutToken = payPalExpressCheckoutToken;
    }

    public VelnetiaError getVelnetiaError() {
        return velnetiaError;
    }

    /**
     * The VelnetiaError's own equals and hashCode decide how it takes part in this object's
     * equality.
     */
    public VelnetiaPaymentResponse setVelnetiaError(VelnetiaError velnetiaError) {
        this.velnetiaError = velnetiaError;
        return this;
    }

    public InternalError getInternalError() {
        return internalError;
    }

    /**
     * Package-private, so only SDK code can attach an internal error.
     */
    VelnetiaPaymentResponse setInternalError(InternalError internalError) {
        this.internalError = internalError;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class check: a subclass instance never equals a VelnetiaPaymentResponse.
        if (o == null || VelnetiaPaymentResponse.class != o.getClass()) return false;

        VelnetiaPaymentResponse that = (VelnetiaPaymentResponse) o;

        // All fourteen fields are compared null-safely; two nulls match, but null against a value
        // does not.
        if (mid != null ? !mid.equals(that.mid) : that.mid != null) return false;
        if (payID != null ? !payID.equals(that.payID) : that.payID != null) return false;
        if (XID != null ? !XID.equals(that.XID) : that.XID != null) return false;
        if (transID != null ? !transID.equals(that.transID) : that.transID != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (MAC != null ? !MAC.equals(that.MAC) : that.MAC != null) return false;
        if (prepayId != null ? !prepayId.equals(that.prepayId) : that.prepayId != null)
            return false;
        if (payPalUrl != null ? !payPalUrl.equals(that.payPalUrl) : that.payPalUrl != null)
            return false;
        if (payPalExpressCheckoutToken != null ? !payPalExpressCheckoutToken.equals(that.payPalExpressCheckoutToken) : that.payPalExpressCheckoutToken != null)
            return false;
        if (velnetiaError != null ? !velnetiaError.equals(that.velnetiaError) : that.velnetiaError != null)
            return false;
        // InternalError does not override equals, so it compares by identity: two responses
        // holding different InternalError objects with the same message are unequal.
        return internalError != null ? internalError.equals(that.internalError) : that.internalError == null;
    }

    @Override
    public int hashCode() {
        // The same fourteen fields are folded with multiplier 31 in the order equals checks them,
        // keeping hashCode consistent with equals. Null counts as 0, so an all-null response
        // hashes to 0, and int overflow wraps silently.
        int result = mid != null ? mid.hashCode() : 0;
        result = 31 * result + (payID != null ? payID.hashCode() : 0);
        result = 31 * result + (XID != null ? XID.hashCode() : 0);
        result = 31 * result + (transID != null ? transID.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (MAC != null ? MAC.hashCode() : 0);
        result = 31 * result + (prepayId != null ? prepayId.hashCode() : 0);
        result = 31 * result + (payPalUrl != null ? payPalUrl.hashCode() : 0);
        result = 31 * result + (payPalExpressCheckoutToken != null ? payPalExpressCheckoutToken.hashCode() : 0);
        result = 31 * result + (velnetiaError != null ? velnetiaError.hashCode() : 0);
        result = 31 * result + (internalError != null ? internalError.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field; the nested errors appear via their own toString.
        return "VelnetiaPaymentResponse{" + "mid='" + mid + '\'' + ", payID='" + payID + '\'' + ", XID='" + XID + '\'' + ", transID='" + transID + '\'' + ", type='" + type + '\'' + ", status='" + status + '\'' + ", code='" + code + '\'' + ", description='" + description + '\'' + ", MAC='" + MAC + '\'' + ", prepayId='" + prepayId + '\'' + ", payPalUrl='" + payPalUrl + '\'' + ", payPalExpressCheckoutToken='" + payPalExpressCheckoutToken + '\'' + ", velnetiaError=" + velnetiaError + ", internalError=" + internalError + '}';
    }
}
