/*
 * Converts an arbitrary object into a typed array for code patches. Every method follows the same
 * path. An array already of the exact type is returned as it is. Any other array is copied element
 * by element through reflection with an unboxing cast, and a non-array yields null. Any throwable
 * along the way, such as a null input or an element of the wrong type, is logged through
 * HSLLogger, and the method then returns null.
 */
package io.evdezo.pebbletracesdk.codepatch;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.core.logger.HSLLogger;

import java.lang.reflect.Array;

/**
 * Helper class for code patches
 */
@Instrumented
public class EvdezoCodeUtils {

    /**
     * util to extract boolean array
     */
    public static boolean[] getBooleanArray(Object input){
        // The result is assigned only after a branch finishes, so a failure part way through a
        // copy still returns null rather than a partial array.
        boolean[] returnValue=null;
        try {
            // A null input throws here and lands in the catch below.
            Class<?> inputType =input.getClass();
            if(inputType.equals(boolean[].class)){
                 // The same array is returned, so writes by the caller reach the input.
                 returnValue=(boolean[])input;
            }else if(inputType.isArray()){//less than ideal conversion
                boolean[] converted=new boolean[Array.getLength(input)];
                int size=converted.length;
                for(int i=0;i<size;i++){
                    // Each element must be a Boolean. A null element fails on unboxing and any
                    // other type fails the cast, so an Object[] {true, "x"} returns null.
                    converted[i]=(Boolean) Array.get(input,i);
                }
                returnValue=converted;
            }
        }catch (Throwable throwable){
            // Errors are logged and swallowed, so callers see only the null result.
            HSLLogger.printStackTrace(throwable);
        }
        return returnValue;
    }

    /**
     * util to extract byte array
     */
    public static byte[] getByteArray(Object input){
        byte[] returnValue=null;
        try {
            Class<?> inputType =input.getClass();
            if(inputType.equals(byte[].class)){
                returnValue=(byte[])input;
            }else if(inputType.isArray()){//less than ideal conversion
                byte[] converted=new byte[Array.getLength(input)];
                int size=converted.length;
                for(int i=0;i<size;i++){
                    // The cast needs boxed Bytes, so an int[] input fails here even for small
                    // values and the method returns null.
                    converted[i]=(Byte) Array.get(input,i);
                }
                returnValue=converted;
            }
        }catch (Throwable throwable){
            HSLLogger.printStackTrace(throwable);
        }
        return returnValue;
    }

    /**
     * util to extract double array
     */
    public static double[] getDoubleArray(Object input){
        double[] returnValue=null;
        try {
            Class<?> inputType =input.getClass();
            if(inputType.equals(double[].class)){
                returnValue=(double[])input;
            }else if(inputType.isArray()){//less than ideal conversion
                double[] converted=new double[Array.getLength(input)];
                int size=converted.length;
                for(int i=0;i<size;i++){
                    // Elements are not widened: an Integer[] fails this cast and the method
                    // returns null.
                    converted[i]=(Double) Array.get(input,i);
                }
                returnValue=converted;
            }
        }catch (Throwable throwable){
            HSLLogger.printStackTrace(throwable);
        }
        return returnValue;
    }

    /**
     * util to extract float array
     */
    public static float[] getFloatArray(Object input){
        float[] returnValue=null;
        try {
            Class<?> inputType =input.getClass();
            if(inputType.equals(float[].class)){
                returnValue=(float[])input;
            }else if(inputType.isArray()){//less than ideal conversion
                float[] converted=new float[Array.getLength(input)];
                int size=converted.length;
                for(int i=0;i<size;i++){
                    // A Double[] input fails the Float cast rather than being narrowed.
                    converted[i]=(Float) Array.get(input,i);
                }
                returnValue=converted;
            }
        }catch (Throwable throwable){
            HSLLogger.printStackTrace(throwable);
        }
        return returnValue;
    }

    /**
     * util to extract int array
     */
    public static int[] getIntArray(Object input){
        int[] returnValue=null;
        try {
            Class<?> inputType =input.getClass();
            if(inputType.equals(int[].class)){
                returnValue=(int[])input;
            }else if(inputType.isArray()){//less than ideal conversion
                int[] converted=new int[Array.getLength(input)];
                int size=converted.length;
                for(int i=0;i<size;i++){
                    // For example, an Integer[] {1, 2} becomes a new int[] {1, 2}, while a long[]
                    // fails the cast.
                    converted[i]=(Integer) Array.get(input,i);
                }
                returnValue=converted;
            }
        }catch (Throwable throwable){
            HSLLogger.printStackTrace(throwable);
        }
        return returnValue;
    }

    /**
     * util to extract long array
     */
    public static long[] getLongArray(Object input){
        long[] returnValue=null;
        try {
            Class<?> inputType =input.getClass();
            if(inputType.equals(long[].class)){
                returnValue=(long[])input;
            }else if(inputType.isArray()){//less than ideal conversion
                long[] converted=new long[Array.getLength(input)];
                int size=converted.length;
                for(int i=0;i<size;i++){
                    // An int[] input fails here, since Array.get yields Integer, not Long.
                    converted[i]=(Long) Array.get(input,i);
                }
                returnValue=converted;
            }
        }catch (Throwable throwable){
            HSLLogger.printStackTrace(throwable);
        }
        return returnValue;
    }

    /**
     * util to extract short array
     */
    public static short[] getShortArray(Object input){
        short[] returnValue=null;
        try {
            Class<?> inputType =input.getClass();
            if(inputType.equals(short[].class)){
                returnValue=(short[])input;
            }else if(inputType.isArray()){//less than ideal conversion
                short[] converted=new short[Array.getLength(input)];
                int size=converted.length;
                for(int i=0;i<size;i++){
                    // Only Short elements pass, so a byte[] or int[] input returns null.
                    converted[i]=(Short) Array.get(input,i);
                }
                returnValue=converted;
            }
        }catch (Throwable throwable){
            HSLLogger.printStackTrace(throwable);
        }
        return returnValue;
    }

    /**
     * util to extract string array
     */
    public static String[] getStringArray(Object input){
        String[] returnValue=null;
        try {
            Class<?> inputType =input.getClass();
            if(inputType.equals(String[].class)){
                returnValue=(String[])input;
            }else if(inputType.isArray()){//less than ideal conversion
                String[] converted=new String[Array.getLength(input)];
                int size=converted.length;
                for(int i=0;i<size;i++){
                    // Unlike the primitive cases, a null element passes the cast and is stored as
                    // null. A non-String element still fails, and the method returns null.
                    converted[i]=(String) Array.get(input,i);
                }
                returnValue=converted;
            }
        }catch (Throwable throwable){
            HSLLogger.printStackTrace(throwable);
        }
        return returnValue;
    }
}
