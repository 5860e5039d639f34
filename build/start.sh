#!/usr/bin/env bash
# Starts the app under Robolectric: PalsApp, then MainActivity; prints the screen (a PNG with --png),
# takes steps. Usage: build/start.sh [--onboarded] [--route R] [--link URI] [--png FILE] [--seed on|noaccess] [--checked N] [--referrer STRING] [--account EMAIL] [STEP ...]
# Steps: tap:<text>  cell:<n>  switch:<text>  type:<text>  back  route:<route>  wait:<ms>  clock:<ms>  open:<package>  pick:<files>  share  allow  alarm[:KIND]  action:<button>  boot  tile  scratch:<text>  wallpaper[:<ms>]  widget  push:<t|b|r>  token:<t>  server:down|up  weather:<symbol>,<°C>,<humidity>  release:<name>  pal:tap|long|drag:<dx>,<dy>  menu:<text>  ball:fling:<dx>,<dy>
set -euo pipefail
cd "$(dirname "$0")/.."
args=(); steps=""
while [ $# -gt 0 ]; do
  case "$1" in
    --route) args+=("-Dstart.route=$2"); shift 2 ;;
    --link) args+=("-Dstart.link=$2"); shift 2 ;;
    --png) args+=("-Dstart.png=$2"); shift 2 ;;
    --onboarded) args+=("-Dstart.onboarded=true"); shift ;;
    --seed) args+=("-Dstart.seed=$2"); shift 2 ;;
    --checked) args+=("-Dstart.checked=$2"); shift 2 ;;
    --referrer) args+=("-Dstart.referrer=$2"); shift 2 ;;
    --account) args+=("-Dstart.account=$2"); shift 2 ;;
    *) steps="$steps$1;"; shift ;;
  esac
done
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "-Dstart.steps=$steps" "${args[@]}"
