/*
 * Holds the data for one ad item as a mutable bean: public fields carry text, numeric codes, flags
 * and model objects from the mobad data package, and matching getters and setters read and write
 * those same fields directly. Callers can use either the fields or the accessors, since both touch
 * the same state, and no call order is required. A field that was never set keeps the Java default
 * of null, 0 or false. toString flattens every field into one debug string.
 */
package com.nordevia.iz.bb.ad;

import com.opos.mobad.model.data.ActivatingData;
import com.opos.mobad.model.data.AppPrivacyData;
import com.opos.mobad.model.data.CustomInfoData;
import com.opos.mobad.model.data.MaterialData;
import com.opos.mobad.model.data.MaterialFileData;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field at its default
 * until a caller fills it in. Equality is the inherited identity check, so two snapshots holding
 * the same values still compare unequal.
 */
public class AdItemSnapshot {
    public int mode;
    public String desc;
    /**
     * Stored by reference: the list passed to setMaterials is the same object that getMaterials
     * returns, so changing it through either side changes what this snapshot holds.
     */
    public List<MaterialData> materials;
    public String deepLink;
    public String brand;
    public String appName;
    /**
     * Kept as a long alongside the int ttl and the long timestamp. Nothing here relates the three
     * or checks them, so any expiry rule has to be applied by the code that reads them.
     */
    public long expireTime;
    public String token;
    public String signature;
    public int version;
    public int position;
    public int duration;
    /**
     * These three model objects, like materialFile below, start out null. Callers must check for
     * null before using them unless they know a setter has already run.
     */
    public ActivatingData activatingData;
    public AppPrivacyData appPrivacy;
    public CustomInfoData customInfo;
    public String extra;
    public String landingUrl;
    public String brandName;
    public String title;
    public String logoUrl;
    public MaterialFileData materialFile;
    /**
     * These int codes are stored without range checks, so a negative or unknown value is kept
     * exactly as given.
     */
    public int status;
    public int priority;
    public int level;
    public int adType;
    public int sourceType;
    public int category;
    public int ttl;
    /**
     * Each flag starts false, so a snapshot that was never filled in reads as not loaded, not
     * shown, not enabled and not clickable.
     */
    public boolean hasVideo;
    public long timestamp;
    public boolean privacyAccepted;
    public boolean activated;
    public boolean loaded;
    public boolean enabled;
    public boolean shown;
    public boolean clickable;

    public ActivatingData getActivatingData() {
        return this.activatingData;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLandingUrl() {
        return this.landingUrl;
    }

    public AppPrivacyData getAppPrivacy() {
        return this.appPrivacy;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public int getPosition() {
        return this.position;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public int getAdType() {
        return this.adType;
    }

    public int getTtl() {
        return this.ttl;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Setters store their argument directly, with no null check, validation or copy. Passing null
     * clears a reference field.
     */
    public void setActivatingData(ActivatingData activatingData) {
        this.activatingData = activatingData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAppPrivacy(AppPrivacyData appPrivacy) {
        this.appPrivacy = appPrivacy;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCustomInfo(CustomInfoData customInfo) {
        this.customInfo = customInfo;
    }

    public void setPrivacyAccepted(boolean privacyAccepted) {
        this.privacyAccepted = privacyAccepted;
    }

    public void setMaterialFile(MaterialFileData materialFile) {
        this.materialFile = materialFile;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to that list
     * show up here. A null argument stores null.
     */
    public void setMaterials(List<MaterialData> materials) {
        this.materials = materials;
    }

    public CustomInfoData getCustomInfo() {
        return this.customInfo;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public String getToken() {
        return this.token;
    }

    public MaterialFileData getMaterialFile() {
        return this.materialFile;
    }

    public String getSignature() {
        return this.signature;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that must not change the snapshot
     * should copy it first.
     */
    public List<MaterialData> getMaterials() {
        return this.materials;
    }

    public String getDeepLink() {
        return this.deepLink;
    }

    public int getCategory() {
        return this.category;
    }

    public String getAppName() {
        return this.appName;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public int getVersion() {
        return this.version;
    }

    public int getStatus() {
        return this.status;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getLevel() {
        return this.level;
    }

    public int getMode() {
        return this.mode;
    }

    public String getExtra() {
        return this.extra;
    }

    /**
     * Boolean accessors here are named with get rather than is, so any code that finds properties
     * by the is prefix will not match them.
     */
    public boolean getPrivacyAccepted() {
        return this.privacyAccepted;
    }

    public boolean getActivated() {
        return this.activated;
    }

    public boolean getLoaded() {
        return this.loaded;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public boolean getShown() {
        return this.shown;
    }

    public boolean getHasVideo() {
        return this.hasVideo;
    }

    public boolean getClickable() {
        return this.clickable;
    }

    /**
     * Builds its text by concatenation in a fixed field order, starting with title and desc and
     * ending with extra. Each label segment comes from a separate StringDecoder2.decode call given
     * two empty byte arrays, so one toString makes that call many times.
     */
    @Override
    public String toString() {
        // Java string concatenation prints a null field as the text null instead of throwing.
        // Object fields such as activatingData and materialFile appear through their own toString,
        // and materials through the list's toString, which in turn calls each element's toString.
        // Every String field is followed by a single quote character, numbers and flags are not,
        // and the result ends with a closing brace. A snapshot with only title set, for example,
        // still prints all the other fields as null, 0 or false. Token and signature are included
        // in the output, so anything that logs this string also records them.
        return StringDecoder2.decode(new byte[0], new byte[0]) + this.title + '\'' + StringDecoder2.decode(new byte[0], new byte[0]) + this.desc + '\'' + StringDecoder2.decode(new byte[0], new byte[0]) + this.brand + '\'' + StringDecoder2.decode(new byte[0], new byte[0]) + this.appName + '\'' + StringDecoder2.decode(new byte[0], new byte[0]) + this.deepLink + '\'' + StringDecoder2.decode(new byte[0], new byte[0]) + this.materials + StringDecoder2.decode(new byte[0], new byte[0]) + this.hasVideo + StringDecoder2.decode(new byte[0], new byte[0]) + this.adType + StringDecoder2.decode(new byte[0], new byte[0]) + this.materialFile + StringDecoder2.decode(new byte[0], new byte[0]) + this.version + StringDecoder2.decode(new byte[0], new byte[0]) + this.token + '\'' + StringDecoder2.decode(new byte[0], new byte[0]) + this.timestamp + StringDecoder2.decode(new byte[0], new byte[0]) + this.clickable + StringDecoder2.decode(new byte[0], new byte[0]) + this.duration + StringDecoder2.decode(new byte[0], new byte[0]) + this.position + StringDecoder2.decode(new byte[0], new byte[0]) + this.status + StringDecoder2.decode(new byte[0], new byte[0]) + this.category + StringDecoder2.decode(new byte[0], new byte[0]) + this.expireTime + StringDecoder2.decode(new byte[0], new byte[0]) + this.enabled + StringDecoder2.decode(new byte[0], new byte[0]) + this.priority + StringDecoder2.decode(new byte[0], new byte[0]) + this.signature + '\'' + StringDecoder2.decode(new byte[0], new byte[0]) + this.loaded + StringDecoder2.decode(new byte[0], new byte[0]) + this.shown + StringDecoder2.decode(new byte[0], new byte[0]) + this.level + StringDecoder2.decode(new byte[0], new byte[0]) + this.mode + StringDecoder2.decode(new byte[0], new byte[0]) + this.activatingData + StringDecoder2.decode(new byte[0], new byte[0]) + this.activated + StringDecoder2.decode(new byte[0], new byte[0]) + this.privacyAccepted + StringDecoder2.decode(new byte[0], new byte[0]) + this.appPrivacy + StringDecoder2.decode(new byte[0], new byte[0]) + this.customInfo + StringDecoder2.decode(new byte[0], new byte[0]) + this.sourceType + StringDecoder2.decode(new byte[0], new byte[0]) + this.landingUrl + '\'' + StringDecoder2.decode(new byte[0], new byte[0]) + this.logoUrl + '\'' + StringDecoder2.decode(new byte[0], new byte[0]) + this.brandName + '\'' + StringDecoder2.decode(new byte[0], new byte[0]) + this.ttl + StringDecoder2.decode(new byte[0], new byte[0]) + this.extra + '\'' + '}';
    }
}
