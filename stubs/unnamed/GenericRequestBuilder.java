// Stand-in for Glide 3's GenericRequestBuilder, renamed (its renamed subclass RequestBuilder is in the tree): holds the request options.
package unnamed;

import android.content.Context;

/**
 * This stub only stores request options: unlike Glide 3's GenericRequestBuilder, it has no load()
 * or into(), so no image is ever fetched, decoded or shown.
 */
public class GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> implements Cloneable {
    public final Context context;
    public final Class<ModelType> modelClass;
    public final LoadProvider<ModelType, DataType, ResourceType, TranscodeType> loadProvider;
    public final Class<TranscodeType> transcodeClass;
    public final RequestTracker requestTracker;
    public final Engine owner;
    public final RequestOptions options;
    public ModelType model;
    public boolean isModelSet;
    public DefaultAnimationFactory<TranscodeType> animationFactory;
    public Transformation[] transformations = new Transformation[0];
    public ResourceDecoder decoder;
    public ResourceEncoder encoder;
    public RequestListener requestListener;
    public boolean enabled = true;
    public int width = -1;
    public int height = -1;

    public GenericRequestBuilder(Context context, Class<ModelType> modelClass,
                                 LoadProvider<ModelType, DataType, ResourceType, TranscodeType> loadProvider,
                                 Class<TranscodeType> transcodeClass, RequestTracker requestTracker,
                                 Engine owner, RequestOptions options) {
        this.context = context;
        this.modelClass = modelClass;
        this.loadProvider = loadProvider;
        this.transcodeClass = transcodeClass;
        this.requestTracker = requestTracker;
        this.owner = owner;
        this.options = options;
    }

    public GenericRequestBuilder setTransformations(Transformation... transformations) {
        this.transformations = transformations;
        return this;
    }

    public GenericRequestBuilder setDecoder(ResourceDecoder decoder) {
        this.decoder = decoder;
        return this;
    }

    public GenericRequestBuilder setEncoder(ResourceEncoder encoder) {
        this.encoder = encoder;
        return this;
    }

    public GenericRequestBuilder setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public GenericRequestBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public GenericRequestBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** A field copy with its own transformation array; uses Object.clone, never this.clone(). */
    public GenericRequestBuilder cloneRequest() {
        try {
            GenericRequestBuilder copy = (GenericRequestBuilder) super.clone();
            copy.transformations = transformations.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
