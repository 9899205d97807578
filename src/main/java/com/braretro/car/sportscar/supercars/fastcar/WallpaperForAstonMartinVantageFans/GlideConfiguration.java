package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import com.bumptech.glide.f_2;

public class GlideConfiguration implements com.bumptech.glide.d.a_2
    {


    @Override
    public final void a(f_2 builder)
        {

        // Decodes as ARGB_8888, full colour with alpha at four bytes per pixel.
        builder.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;

        }

    }
