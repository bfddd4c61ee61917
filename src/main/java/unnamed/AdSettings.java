package unnamed;

/**
 * One row of the FAKECALL table: FakeCallDbHelper.insertCall binds each field to its column
 * (adId to action, priority is the id).
 * A plain mutable holder whose fields are public and whose setters assign without checks. Until
 * set, strings are null, flags false and numbers 0. adId, tag, mute, priority, level and ready
 * have no accessors, and loaded has a getter but no setter.
 */
public class AdSettings {
    public String adId;
    public String description;
    public String imageUrl;
    public String appName;
    public boolean closable;
    public boolean visible;
    public boolean loaded;
    public int index;
    public int quality;
    public String buttonText;
    public boolean skippable;
    public boolean fullscreen;
    public String landingUrl;
    public boolean paused;
    public String title;
    public String tag;
    public int count;
    public boolean mute;
    public int priority;
    public int level;
    public boolean ready;


    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isClosable() {
        return closable;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
