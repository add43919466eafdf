package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsCommonProtos$URL extends GeneratedMessageLite<UnifiedAnalyticsCommonProtos$URL, UnifiedAnalyticsCommonProtos$URL.Builder> implements MessageLiteOrBuilder {
  private UnifiedAnalyticsCommonProtos$URL() {
  }
  public static final int DOMAIN_FIELD_NUMBER = 1;
  private String domain_ = "";
  public static final int PATH_FIELD_NUMBER = 2;
  private String path_ = "";
  public static final int QUERY_FIELD_NUMBER = 3;
  private String query_ = "";
  public static final int HASH_FIELD_NUMBER = 4;
  private String hash_ = "";

  private void setDomain(String domain) {
    domain.getClass();
    this.domain_ = domain;
  }
  static void applyDomain(UnifiedAnalyticsCommonProtos$URL target, String domain) {
    target.setDomain(domain);
  }


  private void setPath(String path) {
    path.getClass();
    this.path_ = path;
  }
  static void applyPath(UnifiedAnalyticsCommonProtos$URL target, String path) {
    target.setPath(path);
  }


  private void setQuery(String query) {
    query.getClass();
    this.query_ = query;
  }
  static void applyQuery(UnifiedAnalyticsCommonProtos$URL target, String query) {
    target.setQuery(query);
  }


  private void setHash(String hash) {
    hash.getClass();
    this.hash_ = hash;
  }
  static void applyHash(UnifiedAnalyticsCommonProtos$URL target, String hash) {
    target.setHash(hash);
  }



  public String getDomain() {
    return this.domain_;
  }

  public String getPath() {
    return this.path_;
  }

  public String getQuery() {
    return this.query_;
  }

  public String getHash() {
    return this.hash_;
  }

  public static UnifiedAnalyticsCommonProtos$URL getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static UnifiedAnalyticsCommonProtos$URL defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UnifiedAnalyticsCommonProtos$URL();
      }
      case NEW_BUILDER: {
        return new UnifiedAnalyticsCommonProtos$URL.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "domain_",
            "path_",
            "query_",
            "hash_",
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u0208";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsCommonProtos$URL> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsCommonProtos$URL.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<UnifiedAnalyticsCommonProtos$URL>(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }



  private static final UnifiedAnalyticsCommonProtos$URL DEFAULT_INSTANCE;
  static {
    UnifiedAnalyticsCommonProtos$URL defaultInstance = new UnifiedAnalyticsCommonProtos$URL();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedAnalyticsCommonProtos$URL.class, defaultInstance);
  }

  public static UnifiedAnalyticsCommonProtos$URL.Builder newBuilder() {
    return (UnifiedAnalyticsCommonProtos$URL.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedAnalyticsCommonProtos$URL, UnifiedAnalyticsCommonProtos$URL.Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public UnifiedAnalyticsCommonProtos$URL.Builder setDomain(String domain) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$URL.applyDomain((UnifiedAnalyticsCommonProtos$URL) instance, domain);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$URL.Builder setPath(String path) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$URL.applyPath((UnifiedAnalyticsCommonProtos$URL) instance, path);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$URL.Builder setQuery(String query) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$URL.applyQuery((UnifiedAnalyticsCommonProtos$URL) instance, query);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$URL.Builder setHash(String hash) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$URL.applyHash((UnifiedAnalyticsCommonProtos$URL) instance, hash);
      return this;
    }

  }

  private static volatile Parser<UnifiedAnalyticsCommonProtos$URL> PARSER;

}
