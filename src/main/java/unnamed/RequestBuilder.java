package unnamed;

import android.content.Context;

/**
 * 请求构建类
 * A generic class that can handle setting options and starting loads for generic resource types.
 *
 * @param <ModelType> The type of model we want to load a resource for.
 */
public class RequestBuilder<ModelType>
        extends GenericRequestBuilder<ModelType, ModelData, DecodedResource, AnimatedDrawable>
        implements ScaleOptions, DrawableScaleOptions {


    /**
     * AnimatedDrawable is fixed as the transcode class. The animation factory is replaced with the
     * default after super runs.
     */
    public RequestBuilder(Context context,
                   final Class<ModelType> modelClass,
                   LoadProvider<ModelType, ModelData, DecodedResource, AnimatedDrawable> loadProvider,
                   final RequestTracker requestTracker,
                   Engine engine,
                   RequestOptions options) {
        super(context, modelClass, loadProvider, AnimatedDrawable.class, requestTracker, engine, options);
        animationFactory = new DefaultAnimationFactory<>();
    }

    /**
     * isModelSet becomes true even for a null model, so a null model still counts as set.
     */
    public RequestBuilder<ModelType> loadModel(ModelType model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    /**
     * Applies the center-crop transformation.
     */
    @Override
    public void centerCrop() {
        // Replaces any earlier transformations instead of adding to them. Whichever of centerCrop
        // and fitCenter runs last wins.
        super.setTransformations(new Transformation[]{owner.centerCropTransformation});
    }

    /**
     * Returns a copy of this request builder.
     */
    @Override
    public GenericRequestBuilder cloneRequest() {
        // Assumes super.cloneRequest() returns a RequestBuilder. Otherwise the cast throws
        // ClassCastException.
        return (RequestBuilder) super.cloneRequest();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to cloneRequest, so this override itself never throws
        // CloneNotSupportedException.
        return (RequestBuilder) super.cloneRequest();
    }

    /**
     * Applies the fit-center transformation.
     */
    @Override
    public void fitCenter() {
        super.setTransformations(new Transformation[]{owner.fitCenterTransformation});
    }

    /**
     * Sets a {@link ResourceDecoder} to decode the final {@link AnimatedDrawable} resource.
     *
     * @param decoder The decoder.
     * @return This builder.
     */
    @Override
    public GenericRequestBuilder setDecoder(ResourceDecoder decoder) {
        // Each override returns this so calls can be chained on one builder.
        super.setDecoder(decoder);
        return this;
    }

    /**
     * Sets the given transformations on the {@link DecodedResource} and the {@link AnimatedDrawable} obtained.
     *
     * @param transformations The transformations to use.
     * @return This request builder.
     */
    @Override
    public GenericRequestBuilder setTransformations(Transformation... transformations) {
        // Replaces the whole transformation set, the same as centerCrop and fitCenter.
        super.setTransformations(transformations);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GenericRequestBuilder setEncoder(ResourceEncoder encoder) {
        super.setEncoder(encoder);
        return this;
    }

    /**
     * Sets the {@link RequestListener}
     * that will be called when the resource load has finished successfully or unsuccessfully.
     *
     * @param requestListener The request listener to use.
     * @return This request builder.
     */
    @Override
    public GenericRequestBuilder setRequestListener(RequestListener requestListener) {
        super.setRequestListener(requestListener);
        return this;
    }

    @Override
    public GenericRequestBuilder setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        return this;
    }

    @Override
    public GenericRequestBuilder setSize(int width, int height) {
        super.setSize(width, height);
        return this;
    }
}
