package com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis;

/**
 * Package control Placeholder
 */
public final class AnalysisPlaceholder {

}
