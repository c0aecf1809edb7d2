/*
 * Measures loudness of 16-bit PCM samples: peakPercent turns the largest absolute sample into an
 * integer percentage, and rms gives the spread of normalized samples around their mean.
 */
package com.obmebex.gdx.audio;

/**
 * 声音分贝测量仪
 * 
 *
 */
public class SoundLevelMeter {

    /**
     * 32768, the magnitude of Short.MIN_VALUE, so dividing a sample by it gives -1.0 up to just
     * under 1.0.
     */
    final static int MAX_PCM_VALUE = Short.MAX_VALUE + 1;

    public static int peakPercent(short[] pcm) {
        int max = 0;
        for (int i = 0; i < pcm.length; i++) {
            short value = pcm[i];
            max = Math.max(max, Math.abs((int) value));
        }
        // Integer division truncates: a peak of 16384 gives 1638400 / 32769 = 49.
        return max * 100 / (MAX_PCM_VALUE + 1);
    }

    /**
     * 根据PCM均方根算法(Root Mean Square)计算均方根值。
     * 
     * @param shorts short类型的PCM数组
     * @return 均方根值
     */
    public float rmsFromShorts(short[] shorts) {
        float[] floaters = new float[shorts.length];
        for (int i = 0; i < shorts.length; i++) {
            floaters[i] = shorts[i] / (float) MAX_PCM_VALUE;
        }
        return rms(floaters);
    }

    public float rms(float[] pcms) {
        float sum = 0;
        if (pcms.length == 0) {
            return sum;
        }

        //求平均  
        for (int ii = 0; ii < pcms.length; ii++) {
            sum += pcms[ii];
        }
        float average = sum / pcms.length;

        //求方差  
        float sumMeanSquare = 0f;  //方差  
        for (int jj = 0; jj < pcms.length; jj++) {
            // The mean is subtracted first, so a constant offset adds nothing; for 0.5 and -0.5
            // the mean is 0 and the result is 0.5.
            sumMeanSquare += Math.pow(pcms[jj] - average, 2d);
        }
        float averageMeanSquare = sumMeanSquare / pcms.length;
        sum = (float) Math.sqrt(averageMeanSquare);
        return sum;
    }

}
