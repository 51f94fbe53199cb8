/*
 * A 2D float point with a next link, so vertices can form a chain.
 */
package com.veltatec.jxfuser.bean;

public class VertexF
{
    public float x;
    public float y;

    public VertexF(){

    }

    public VertexF(float x,float y){
        this.x = x;
        this.y = y;
    }

    public VertexF next;
}
