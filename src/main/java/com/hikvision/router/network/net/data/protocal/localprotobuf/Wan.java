/*
 * Builds the descriptor for wan.proto, with its single WanInfo message, once at class load and
 * returns it from getDescriptor. It also offers two package-private helpers that Advance uses too:
 * field makes an optional scalar field from a name, a number and a type; file validates a
 * FileDescriptorProto that has no dependencies.
 */
package com.hikvision.router.network.net.data.protocal.localprotobuf;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;

/**
 * The router's WAN messages (wan.proto): the fields the router's getWanInfo answers with; the
 * router link itself sends google.protobuf.Struct.
 */
public final class Wan {
    private static final Descriptors.FileDescriptor DESCRIPTOR = build();

    private Wan() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /**
     * Every field made here is optional. The number must be positive and unique within its
     * message, or buildFrom in file rejects the message.
     */
    static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).build();
    }

    /**
     * The dependency array is empty, so the proto can't refer to message types defined in any
     * other file.
     */
    static Descriptors.FileDescriptor file(FileDescriptorProto proto) {
        try {
            return Descriptors.FileDescriptor.buildFrom(proto, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            // The checked exception is turned into an unchecked one so that the static
            // initializers can call this method. During class initialization it arrives wrapped in
            // ExceptionInInitializerError.
            throw new IllegalStateException(e);
        }
    }

    private static Descriptors.FileDescriptor build() {
        // The field names are taken exactly as written, so renaming one changes the name the
        // descriptor reports.
        DescriptorProto wanInfo = DescriptorProto.newBuilder().setName("WanInfo")
                .addField(field("id", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("enabled", 2, FieldDescriptorProto.Type.TYPE_BOOL))
                .addField(field("networkStatus", 3, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("uPlinkRate", 4, FieldDescriptorProto.Type.TYPE_FLOAT))
                .addField(field("downlinkRate", 5, FieldDescriptorProto.Type.TYPE_FLOAT))
                .build();
        return file(FileDescriptorProto.newBuilder().setName("wan.proto")
                .setPackage("localprotobuf").addMessageType(wanInfo).build());
    }
}
