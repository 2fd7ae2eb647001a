/*
 * Builds the descriptor for advance.proto once, when the class loads, with two messages:
 * SpeedLimit and BlackList. It uses Wan's field and file helpers to build them. getDescriptor
 * always returns that one instance. A validation failure surfaces on the first use of the class,
 * as an IllegalStateException wrapped in ExceptionInInitializerError.
 */
package com.hikvision.router.network.net.data.protocal.localprotobuf;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;

/**
 * The router's advanced terminal settings (advance.proto): a terminal's speed limit and its place
 * on the black list, with the fields the router's setSpeedLimit and setBlackList take; the router
 * link itself sends google.protobuf.Struct.
 */
public final class Advance {
    /**
     * The build runs during static initialization, which also loads Wan for its helpers. A bad
     * definition therefore fails here and not later at getDescriptor.
     */
    private static final Descriptors.FileDescriptor DESCRIPTOR = build();

    private Advance() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    private static Descriptors.FileDescriptor build() {
        // The numbers are the fields' wire tags. Changing one makes data encoded under the old
        // number unreadable with this descriptor. Tags only need to be unique within a message, so
        // macAddress can use 1 in both messages.
        DescriptorProto speedLimit = DescriptorProto.newBuilder().setName("SpeedLimit")
                .addField(Wan.field("macAddress", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(Wan.field("limitEnable", 2, FieldDescriptorProto.Type.TYPE_BOOL))
                .addField(Wan.field("upLimit", 3, FieldDescriptorProto.Type.TYPE_FLOAT))
                .addField(Wan.field("downLimit", 4, FieldDescriptorProto.Type.TYPE_FLOAT))
                .build();
        DescriptorProto blackList = DescriptorProto.newBuilder().setName("BlackList")
                .addField(Wan.field("macAddress", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(Wan.field("blacklisted", 2, FieldDescriptorProto.Type.TYPE_BOOL))
                .build();
        // The file is built with no dependencies, so its messages can only use scalar types like
        // these.
        return Wan.file(FileDescriptorProto.newBuilder().setName("advance.proto")
                .setPackage("localprotobuf").addMessageType(speedLimit).addMessageType(blackList).build());
    }
}
