// Stand-in for a camera device under CameraX (Robolectric has none): one back camera that hands the frames it is
// shown to the analyzer of the bound ImageAnalysis, and keeps torch, zoom and focus state.
package device.camera;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.util.Size;

import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.ImageFormatConstants;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class CameraStandIn {

    private static final String ID = "0";
    private static final float MAX_ZOOM = 4f;

    private final Size frameSize;
    private final List<UseCase> attached = Collections.synchronizedList(new ArrayList<>());
    private final MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);
    private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(zoomOf(1f));
    private final MutableLiveData<CameraState> cameraState = new MutableLiveData<>(CameraState.create(CameraState.Type.CLOSED));
    private final LiveDataObservable<CameraInternal.State> internalState = new LiveDataObservable<>();
    private FocusMeteringAction lastFocus;
    private ImageAnalysis.Analyzer lastAnalyzer;
    private Frame lastFrame;
    private final CameraInternal camera;

    /** A back camera whose frames are frameSize pixels (landscape, as a sensor gives them). */
    public CameraStandIn(Size frameSize) {
        this.frameSize = frameSize;
        internalState.postValue(CameraInternal.State.CLOSED);
        CameraControlInternal control = proxy(CameraControlInternal.class, this::control);
        CameraInfoInternal info = proxy(CameraInfoInternal.class, this::info);
        camera = proxy(CameraInternal.class, (m, a) -> {
            switch (m.getName()) {
                case "getCameraControlInternal": case "getCameraControl": return control;
                case "getCameraInfoInternal": case "getCameraInfo": return info;
                case "attachUseCases": attached.addAll((Collection<UseCase>) a[0]); return null;
                case "detachUseCases": attached.removeAll((Collection<UseCase>) a[0]); return null;
                case "open": setOpen(true); return null;
                case "close": setOpen(false); return null;
                case "release": setOpen(false); return Futures.immediateFuture(null);
                case "getCameraState": return internalState;
                default: return NOT_HANDLED;
            }
        });
    }

    /** The CameraX set-up (ProcessCameraProvider.configureInstance) that has this camera as its only one. */
    public CameraXConfig config() {
        CameraFactory factory = proxy(CameraFactory.class, (m, a) -> {
            switch (m.getName()) {
                case "getCamera": return camera;
                case "getAvailableCameraIds": return Collections.singleton(ID);
                case "getCameraCoordinator": return proxy(CameraCoordinator.class, (m2, a2) -> NOT_HANDLED);
                case "getCameraPresenceSource":
                    return ConstantObservable.withValue(Collections.singletonList(CameraIdentifier.create(ID)));
                default: return NOT_HANDLED;
            }
        });
        CameraDeviceSurfaceManager surfaces = proxy(CameraDeviceSurfaceManager.class, (m, a) -> {
            switch (m.getName()) {
                case "transformSurfaceConfig":
                    return SurfaceConfig.create(SurfaceConfig.ConfigType.YUV, SurfaceConfig.ConfigSize.VGA);
                case "getSuggestedStreamSpecs":
                    Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
                    for (UseCaseConfig<?> config : ((Map<UseCaseConfig<?>, List<Size>>) a[3]).keySet()) {
                        // Every use case gets a frameSize stream, whatever sizes it lists.
                        specs.put(config, StreamSpec.builder(frameSize).build());
                    }
                    return new SurfaceStreamSpecQueryResult(specs, Collections.emptyMap(), 30);
                default: return NOT_HANDLED;
            }
        });
        UseCaseConfigFactory useCaseConfigs = (type, mode) -> {
            MutableOptionsBundle options = MutableOptionsBundle.create();
            options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, (size, config, builder) -> { });
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, (config, builder) -> { });
            return OptionsBundle.from(options);
        };
        return new CameraXConfig.Builder()
                .setCameraFactoryProvider((context, threadConfig, selector, timeout, cameraXConfig, calculator) -> factory)
                .setDeviceSurfaceManagerProvider((context, manager, ids) -> surfaces)
                .setUseCaseConfigFactoryProvider(context -> useCaseConfigs)
                .build();
    }

    /**
     * Hands an upright picture to the bound ImageAnalysis's analyzer as the camera would: turned to
     * the sensor's orientation, in YUV_420_888, with rotationDegrees telling how to turn it upright.
     * Returns false when no analyzer takes a frame; else once the analyzer is done with it.
     */
    public boolean show(Bitmap upright, int rotationDegrees) throws Exception {
        ImageAnalysis.Analyzer analyzer = null;
        Executor executor = null;
        synchronized (attached) {
            for (UseCase useCase : attached) {
                if (useCase instanceof ImageAnalysis) {
                    // CameraX keeps the analyzer and its executor to itself; the camera's frames go there
                    analyzer = (ImageAnalysis.Analyzer) field(useCase, "mSubscribedAnalyzer");
                    executor = (Executor) field(useCase, "mSubscribedAnalyzerExecutor");
                }
            }
        }
        // as with CameraX, an analyzer gets no new frame while it holds the last one open
        if (analyzer == null || executor == null || (analyzer == lastAnalyzer && !lastFrame.closed)) {
            return false;
        }
        Matrix toSensor = new Matrix();
        toSensor.postRotate(-rotationDegrees);
        Frame frame = new Frame(Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), toSensor, false),
                rotationDegrees);
        lastAnalyzer = analyzer;
        lastFrame = frame;
        CountDownLatch analysed = new CountDownLatch(1);
        ImageAnalysis.Analyzer target = analyzer;
        executor.execute(() -> {
            try {
                target.analyze(frame);
            } finally {
                analysed.countDown();
            }
        });
        analysed.await(10, TimeUnit.SECONDS);
        return true;
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = ImageAnalysis.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public CameraInfo getCameraInfo() {
        return camera.getCameraInfoInternal();
    }

    /** The last tap-to-focus request, or null. */
    public FocusMeteringAction getLastFocus() {
        return lastFocus;
    }

    private void setOpen(boolean open) {
        internalState.postValue(open ? CameraInternal.State.OPEN : CameraInternal.State.CLOSED);
        cameraState.postValue(CameraState.create(open ? CameraState.Type.OPEN : CameraState.Type.CLOSED));
    }

    private Object control(Method m, Object[] a) {
        switch (m.getName()) {
            case "enableTorch":
                torch.postValue((Boolean) a[0] ? TorchState.ON : TorchState.OFF);
                return Futures.immediateFuture(null);
            case "setZoomRatio":
                // Out-of-range ratios are clamped to 1..4 here, where CameraX fails the returned
                // future with an IllegalArgumentException.
                zoom.postValue(zoomOf(Math.max(1f, Math.min(MAX_ZOOM, (Float) a[0]))));
                return Futures.immediateFuture(null);
            case "setLinearZoom":
                // The linear value maps straight onto the ratio, so 0.5 gives 1 + 3 × 0.5 = 2.5.
                // Values outside 0..1 are clamped here, where CameraX fails the future.
                zoom.postValue(zoomOf(1f + (MAX_ZOOM - 1f) * Math.max(0f, Math.min(1f, (Float) a[0]))));
                return Futures.immediateFuture(null);
            case "startFocusAndMetering":
                lastFocus = (FocusMeteringAction) a[0];
                // This always reports focus success at once, where a real camera reports whether
                // it locked focus.
                return Futures.immediateFuture(FocusMeteringResult.create(true));
            case "getSessionConfig": return SessionConfig.defaultEmptySessionConfig();
            case "getInteropConfig": return OptionsBundle.emptyBundle();
            case "getFlashMode": return 2;
            default: return NOT_HANDLED;
        }
    }

    private Object info(Method m, Object[] a) {
        switch (m.getName()) {
            case "getCameraId": return ID;
            case "getLensFacing": return CameraSelector.LENS_FACING_BACK;
            // Fixed at 90, where a real camera reports its own sensor's mounting.
            case "getSensorRotationDegrees": return 90;
            case "hasFlashUnit": return true;
            case "getTorchState": return torch;
            case "getZoomState": return zoom;
            case "getCameraState": return cameraState;
            case "getImplementationType": return CameraInfo.IMPLEMENTATION_TYPE_FAKE;
            case "getCameraQuirks": return new Quirks(new ArrayList<>());
            case "getEncoderProfilesProvider": return EncoderProfilesProvider.EMPTY;
            case "getTimebase": return Timebase.UPTIME;
            case "getSupportedOutputFormats":
                return Set.of(ImageFormat.YUV_420_888, ImageFormatConstants.INTERNAL_DEFINED_IMAGE_FORMAT_PRIVATE);
            case "getSupportedResolutions": return Collections.singletonList(frameSize);
            case "getSupportedDynamicRanges": return Collections.singleton(DynamicRange.SDR);
            case "getSensorRect": return new Rect(0, 0, frameSize.getWidth(), frameSize.getHeight());
            // Null here, where CameraX's CameraInfo always gives an ExposureState.
            case "getExposureState": return null;
            default: return NOT_HANDLED;
        }
    }

    private static ZoomState zoomOf(float ratio) {
        return ImmutableZoomState.create(ratio, MAX_ZOOM, 1f, (ratio - 1f) / (MAX_ZOOM - 1f));
    }

    private static final Object NOT_HANDLED = new Object();

    interface Answer {
        Object answer(Method method, Object[] args) throws Throwable;
    }

    /** An implementation of type whose methods answer from answer, else their default or an empty value. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        InvocationHandler handler = (self, method, args) -> {
            switch (method.getName()) {
                case "equals": return self == args[0];
                case "hashCode": return System.identityHashCode(self);
                case "toString": return "CameraStandIn." + type.getSimpleName();
            }
            Object result = answer.answer(method, args);
            if (result != NOT_HANDLED) return result;
            if (method.isDefault()) return InvocationHandler.invokeDefault(self, method, args);
            return emptyValue(method.getReturnType());
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    private static Object emptyValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == List.class) return Collections.emptyList();
        if (type == Set.class) return Collections.emptySet();
        if (type == Map.class) return Collections.emptyMap();
        if (type.getName().equals("com.google.common.util.concurrent.ListenableFuture")) return Futures.immediateFuture(null);
        return null;
    }

    /** One YUV_420_888 frame: a full Y plane and semi-planar chroma (V and U interleaved), as most camera sensors give. */
    private static final class Frame implements ImageProxy, ImageInfo {
        private final int width;
        private final int height;
        private final int rotationDegrees;
        private final PlaneProxy[] planes;
        private Rect cropRect;
        private volatile boolean closed;

        Frame(Bitmap bitmap, int rotationDegrees) {
            width = bitmap.getWidth() & ~1;
            height = bitmap.getHeight() & ~1;
            this.rotationDegrees = rotationDegrees;
            cropRect = new Rect(0, 0, width, height);
            int[] argb = new int[width * height];
            bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, width, height);
            byte[] y = new byte[width * height];
            byte[] vu = new byte[width * height / 2];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int c = argb[row * width + col];
                    int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                    y[row * width + col] = (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                    if (row % 2 == 0 && col % 2 == 0) {
                        int i = row / 2 * width + col;
                        vu[i] = (byte) ((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                        vu[i + 1] = (byte) ((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                    }
                }
            }
            ByteBuffer chroma = ByteBuffer.wrap(vu);
            planes = new PlaneProxy[]{
                    plane(ByteBuffer.wrap(y), width, 1),
                    plane(slice(chroma, 1, vu.length - 1), width, 2),
                    plane(slice(chroma, 0, vu.length - 1), width, 2)};
        }

        private static ByteBuffer slice(ByteBuffer buffer, int from, int length) {
            ByteBuffer copy = buffer.duplicate();
            copy.position(from);
            copy.limit(from + length);
            return copy.slice();
        }

        private static PlaneProxy plane(ByteBuffer buffer, int rowStride, int pixelStride) {
            return new PlaneProxy() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return pixelStride; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            };
        }

        @Override public void close() { closed = true; }
        @Override public Rect getCropRect() { return cropRect; }
        @Override public void setCropRect(Rect rect) { cropRect = rect; }
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public PlaneProxy[] getPlanes() { return planes; }
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public Image getImage() { return null; }
        @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
        /**
         * Every frame has timestamp 0, where a camera's frames carry increasing times.
         */
        @Override public long getTimestamp() { return 0; }
        @Override public int getRotationDegrees() { return rotationDegrees; }
        @Override public void populateExifData(androidx.camera.core.impl.utils.ExifData.Builder exifBuilder) { }
    }
}
