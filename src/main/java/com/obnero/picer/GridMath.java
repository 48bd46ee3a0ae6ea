/*
 * Returns rows×cols plus twice ceil(rows/2)×ceil(cols/2). For example, 3 rows and 5 columns give
 * 15 + 2×2×3 = 27.
 */
package com.obnero.picer;

/**
 * 网格
 *
 */
public class GridMath {


    /**
     * 计算数量：行列乘积，加上半行数与半列数乘积的两倍
     */
    public static int countCells( int rows, int cols){

        int total = 0;

        int r = (rows + 1) / 2;//行数的一半（向上取整）
        int c = (cols + 1) / 2;//列数的一半（向上取整）


        total = r * c;
        total += total;

        return rows * cols + total;
    }
}
