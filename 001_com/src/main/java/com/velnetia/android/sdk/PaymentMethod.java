/*
 * Holds one payment option: its type, a URL, a drawable resource id for its icon, a localized
 * description, a template string and its Payment. Getters are public, while the fluent setters and
 * the fields are package-private. So only this package builds instances, and the parcel wrapper in
 * the same package reads and writes the fields directly. The @Parcel annotation ties it to
 * Parceler, and the wrapper's read calls the implicit no-argument constructor.
 */
package com.velnetia.android.sdk;

import androidx.annotation.DrawableRes;

import org.parceler.Parcel;

@Parcel
public final class PaymentMethod {
    PaymentMethodType pmID;
    String url;
    @DrawableRes
    int image;
    String localizedDescription;
    String templateStr;
    Payment payment;

    public PaymentMethodType getPmID() {
        return pmID;
    }

    /**
     * Setters return this so a caller in the package can chain them, e.g. new
     * PaymentMethod().setPmID(t).setUrl(u).
     */
    PaymentMethod setPmID(final PaymentMethodType pmID) {
        this.pmID = pmID;
        return this;
    }

    public String getUrl() {
        return url;
    }

    PaymentMethod setUrl(final String url) {
        this.url = url;
        return this;
    }

    @DrawableRes
    public int getImage() {
        return image;
    }

    PaymentMethod setImage(@DrawableRes final int image) {
        this.image = image;
        return this;
    }

    public String getLocalizedDescription() {
        return localizedDescription;
    }

    PaymentMethod setLocalizedDescription(final String localizedDescription) {
        this.localizedDescription = localizedDescription;
        return this;
    }

    public String getTemplateStr() {
        return templateStr;
    }

    PaymentMethod setTemplateStr(final String templateStr) {
        this.templateStr = templateStr;
        return this;
    }

    public Payment getPayment() {
        return payment;
    }

    PaymentMethod setPayment(final Payment payment) {
        this.payment = payment;
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final PaymentMethod that = (PaymentMethod) o;

        // All six fields take part. image and pmID compare by ==, since one is an int and the
        // other an enum constant. The strings and payment compare by equals, with null equal only
        // to null.
        if (image != that.image) {
            return false;
        }
        if (pmID != that.pmID) {
            return false;
        }
        if (url != null ? !url.equals(that.url) : that.url != null) {
            return false;
        }
        if (localizedDescription != null ? !localizedDescription.equals(that.localizedDescription) : that.localizedDescription != null) {
            return false;
        }
        if (templateStr != null ? !templateStr.equals(that.templateStr) : that.templateStr != null) {
            return false;
        }
        return payment != null ? payment.equals(that.payment) : that.payment == null;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal instances always hash the same. Each step
        // multiplies the running value by 31 before adding the next field, with null counting as
        // 0.
        int result = pmID != null ? pmID.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + image;
        result = 31 * result + (localizedDescription != null ? localizedDescription.hashCode() : 0);
        result = 31 * result + (templateStr != null ? templateStr.hashCode() : 0);
        result = 31 * result + (payment != null ? payment.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaymentMethod{"
                + "pmID=" + pmID
                + ", url='" + url + '\''
                + ", image=" + image
                + ", localizedDescription='" + localizedDescription + '\''
                + ", templateStr='" + templateStr + '\''
                + ", payment=" + payment
                + '}';
    }
}
