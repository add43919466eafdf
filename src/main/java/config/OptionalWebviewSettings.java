package config;

import com.google.protobuf.MessageLiteOrBuilder;
import com.solraren.proto.state.v1.RemoteConfig$WebviewSettings;

/** The optional webview settings that RemoteConfig$ProjectConfig and its builder read. */
public interface OptionalWebviewSettings extends MessageLiteOrBuilder {
    RemoteConfig$WebviewSettings getWebview();

    boolean hasWebview();
}
