package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class RemoteConfig$RemoteConfiguration extends com.google.protobuf.GeneratedMessageLite<RemoteConfig$RemoteConfiguration, RemoteConfig$RemoteConfiguration.Builder> implements MessageLiteOrBuilder {
    private static final RemoteConfig$RemoteConfiguration DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    public static final int CS_PROJECT_ID_FIELD_NUMBER = 1;
    private long csProjectId_;
    public static final int PROJECT_CONFIGURATIONS_FIELD_NUMBER = 2;
    private ProjectConfigurations projectConfigurations_ = null;
    public static final int ENVIRONMENT_ID_FIELD_NUMBER = 3;
    private String environmentId_ = "";

    private RemoteConfig$RemoteConfiguration() {
    }

    private void setEnvironmentId(String value) {
        value.getClass();
        bitField0_ |= 2;
        this.environmentId_ = value;
    }

    static void assignEnvironmentId(RemoteConfig$RemoteConfiguration message, String value) {
        message.setEnvironmentId(value);
    }

    static void assignProjectConfigurations(RemoteConfig$RemoteConfiguration message, ProjectConfigurations value) {
        message.setProjectConfigurations(value);
    }

    static RemoteConfig$RemoteConfiguration defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setProjectConfigurations(ProjectConfigurations value) {
        value.getClass();
        this.projectConfigurations_ = value;
        bitField0_ |= 1;
    }

    public static RemoteConfig$RemoteConfiguration getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void assignCsProjectId(RemoteConfig$RemoteConfiguration message, long value) {
        message.setCsProjectId(value);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setCsProjectId(long value) {
        this.csProjectId_ = value;
    }

    @Override
    protected final java.lang.Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
        Object[] objects;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$RemoteConfiguration();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                objects = new Object[]{"bitField0_", "csProjectId_", "projectConfigurations_", "environmentId_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0002\u0002\u1009\0\u0003\u1208\u0001", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$RemoteConfiguration.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public long getCsProjectId() {
        return this.csProjectId_;
    }

    public String getEnvironmentId() {
        return this.environmentId_;
    }

    public ProjectConfigurations getProjectConfigurations() {
        ProjectConfigurations projectConfigurations = this.projectConfigurations_;
        return projectConfigurations == null ? ProjectConfigurations.getDefaultInstance() : projectConfigurations;
    }

    public boolean hasEnvironmentId() {
        return (this.bitField0_ & 2) != 0;
    }

    static {
        RemoteConfig$RemoteConfiguration defaultMessage = new RemoteConfig$RemoteConfiguration();
        DEFAULT_INSTANCE = defaultMessage;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(RemoteConfig$RemoteConfiguration.class, defaultMessage);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RemoteConfig$RemoteConfiguration, Builder> implements MessageLiteOrBuilder {
        public Builder setCsProjectId(long value) {
            copyOnWrite();
            RemoteConfig$RemoteConfiguration.assignCsProjectId((RemoteConfig$RemoteConfiguration) instance, value);
            return this;
        }

        public Builder setEnvironmentId(String value) {
            copyOnWrite();
            RemoteConfig$RemoteConfiguration.assignEnvironmentId((RemoteConfig$RemoteConfiguration) instance, value);
            return this;
        }

        public Builder setProjectConfigurations(ProjectConfigurations value) {
            copyOnWrite();
            RemoteConfig$RemoteConfiguration.assignProjectConfigurations((RemoteConfig$RemoteConfiguration) instance, value);
            return this;
        }

        private Builder() {
            super(RemoteConfig$RemoteConfiguration.defaultInstance());
        }
    }

    @Instrumented
    public static final class ProjectConfigurations extends com.google.protobuf.GeneratedMessageLite<ProjectConfigurations, ProjectConfigurations.Builder> implements MessageLiteOrBuilder {
        private static final ProjectConfigurations DEFAULT_INSTANCE;
        private static volatile Parser PARSER;
        private int bitField0_;
        public static final int PROJECT_CONFIG_FIELD_NUMBER = 1;
        private RemoteConfig$ProjectConfig projectConfig_ = null;

        private ProjectConfigurations() {
        }

        static void assignProjectConfig(ProjectConfigurations message, RemoteConfig$ProjectConfig value) {
            message.setProjectConfig(value);
        }

        static ProjectConfigurations defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setProjectConfig(RemoteConfig$ProjectConfig value) {
            value.getClass();
            this.projectConfig_ = value;
            bitField0_ |= 1;
        }

        public static ProjectConfigurations getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final java.lang.Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
            Object[] objects;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ProjectConfigurations();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    objects = new Object[]{"bitField0_", "projectConfig_"};
                    return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1009\0", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (ProjectConfigurations.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public RemoteConfig$ProjectConfig getProjectConfig() {
            RemoteConfig$ProjectConfig projectConfig = this.projectConfig_;
            return projectConfig == null ? RemoteConfig$ProjectConfig.getDefaultInstance() : projectConfig;
        }

        static {
            ProjectConfigurations defaultMessage = new ProjectConfigurations();
            DEFAULT_INSTANCE = defaultMessage;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ProjectConfigurations.class, defaultMessage);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ProjectConfigurations, Builder> implements MessageLiteOrBuilder {
            public Builder setProjectConfig(RemoteConfig$ProjectConfig value) {
                copyOnWrite();
                ProjectConfigurations.assignProjectConfig((ProjectConfigurations) instance, value);
                return this;
            }

            private Builder() {
                super(ProjectConfigurations.defaultInstance());
            }
        }
    }
}
