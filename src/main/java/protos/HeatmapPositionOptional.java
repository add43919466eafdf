package protos;

import com.google.protobuf.MessageLiteOrBuilder;
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos$HeatmapPosition;

/** The optional id that UnifiedAnalyticsEventsProtos$HeatmapPositionData and its builder read. */
public interface HeatmapPositionOptional extends MessageLiteOrBuilder {
    UnifiedAnalyticsEventsProtos$HeatmapPosition getId();

    boolean hasId();
}
