// Stand-in for the Appnext SDK (not served here): the options of a native ad request.
package com.appnext.nativeads;

/**
 * Setters store each option and return this for chaining; in this stub, NativeAd.loadAd never
 * reads the request, so the options change nothing.
 */
public class NativeAdRequest {
    public enum CachingPolicy { STATIC_ONLY, ALL }

    public enum CreativeType { ALL, STATIC_ONLY }

    public enum VideoLength { SHORT, LONG }

    public enum VideoQuality { LOW, HIGH }

    private CachingPolicy cachingPolicy;
    private CreativeType creativeType;
    private VideoLength videoLength;
    private VideoQuality videoQuality;

    public NativeAdRequest() {
    }

    public NativeAdRequest setCachingPolicy(CachingPolicy cachingPolicy) {
        this.cachingPolicy = cachingPolicy;
        return this;
    }

    public NativeAdRequest setCreativeType(CreativeType creativeType) {
        this.creativeType = creativeType;
        return this;
    }

    public NativeAdRequest setVideoLength(VideoLength videoLength) {
        this.videoLength = videoLength;
        return this;
    }

    public NativeAdRequest setVideoQuality(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }
}
