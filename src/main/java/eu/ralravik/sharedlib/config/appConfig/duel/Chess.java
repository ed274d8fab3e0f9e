/*
 * Builds the duel form of the chess configuration from two parent configs taken from the supplied
 * dependencies, then enables match pinning with a stage-name formatter.
 */
package eu.ralravik.sharedlib.config.appConfig.duel;

import eu.ralravik.sharedlib.config.ConfigBuilder;
import eu.ralravik.sharedlib.config.appConfig.Deps;
import eu.ralravik.sharedlib.config.appConfig.SportConfig;
import eu.ralravik.sharedlib.stageFormatter.StageWithTimeFloatingWindowStageNameFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration for {@code CHESS} sport (ID={@code 80})
 */
final class Chess extends SportConfig {
    @Override
    public List<SportConfig> getParentConfigs(final Deps deps) {
        // Double-brace initialization: an anonymous ArrayList subclass whose instance initializer
        // adds the chess defaults first and the duel default second.
        return new ArrayList<SportConfig>() {{
            add(deps.defaults().chess());
            add(deps.duel().defaultConfig());
        }};
    }

    @Override
    public void override(final ConfigBuilder b) {
        b.pinMatchBuilder()
                .setAllowMatchPinning(true)
                .setStageFormatResolver(new StageWithTimeFloatingWindowStageNameFormatter());
    }
}
